/*
 * Pairs a code with a name as two strings, with no interface, checks or logic.
 */
package com.belderix.module.v425;

/**
 * A code with its name.
 */
public class DataEntity {
    private String code;
    private String name;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
