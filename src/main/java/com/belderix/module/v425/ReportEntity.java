/*
 * Public fields for a year and month, plus two int status values.
 */
package com.belderix.module.v425;

public class ReportEntity {
    public String year;
    public String month;

    public int status_choosen;
    public int status_normal;


}
