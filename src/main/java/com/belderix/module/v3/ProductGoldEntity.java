/*
 * Flat data holder for one gold stock row, with five text fields, one getter/setter pair each and
 * no logic; the rating and expectation stay text as given.
 */
package com.belderix.module.v3;

/**
 * A gold stock: code, name, rating agency, rating and expectation.
 */
public class ProductGoldEntity {
    private String code;
    private String name;
    private String agency;
    private String rating;
    private String expect;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAgency() { return agency; }
    public void setAgency(String agency) { this.agency = agency; }
    public String getRating() { return rating; }
    public void setRating(String rating) { this.rating = rating; }
    public String getExpect() { return expect; }
    public void setExpect(String expect) { this.expect = expect; }
}
