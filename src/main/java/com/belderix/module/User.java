/*
 * Public fields with no accessors, so fastjson reads and writes them directly, and the inherited
 * toString emits them as JSON.
 */
package com.belderix.module;

/**
 * A user or adviser of the community screens; roleType 1 is an adviser.
 */
public class User extends TouguJsonObject {
    public long id;
    public long uid;
    public String name;
    public String userImg;
    public int roleType;
    public int authState;
    public int advisoryFee;
    public String profitSum;
    public String yearsEmployment;

}
