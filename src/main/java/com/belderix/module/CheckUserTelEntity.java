/*
 * Holds one phone number as a String, null until setTel is called.
 */
package com.belderix.module;

/**
 * The phone number of the user's own service line.
 */
public class CheckUserTelEntity {
    private String tel;

    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
}
