/*
 * Pairs a date string with a value string; both are kept as text.
 */
package com.belderix.module;

public class TimeValue extends TouguJsonObject {
    
    public String date;
    public String value;
    
}
