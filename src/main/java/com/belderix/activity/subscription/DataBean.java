/*
 * A mutable cell record; MyAdapter changes status_choosen in place when a cell is tapped.
 */
package com.belderix.activity.subscription;

/**
 * An item of the filter grid; status_choosen 1 means chosen.
 */
public class DataBean {
    public String name;
    public int status_choosen;

}
