/*
 * Holds a single string id, vh_id, with a getter and setter; it is null until set.
 */
package com.belderix.module;

/**
 * The user's account id with the live video service.
 */
public class PelvaDorAccountEntity {
    private String vh_id;

    public String getVh_id() { return vh_id; }
    public void setVh_id(String vh_id) { this.vh_id = vh_id; }
}
