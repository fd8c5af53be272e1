/*
 * Two public fields with no accessors; id starts at 0 and name at null.
 */
package com.belderix.module;

/**
 * An id with its display name.
 */
public class IdName {
    public long id;
    public String name;

}
