/*
 * Holds one year's growth figures: four quarterly values and a count. It derives display labels
 * and the largest absolute quarterly value from them.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;
import com.belderix.utils.DateUtils;

public class IndustryTenYearsGrowthEntity implements ParserEntity {
    private String year;
    private String quarter;
    private float count;
    private float q1;
    private float q2;
    private float q3;
    private float q4;

    private float qMax;

    /**
     * Float.MIN_VALUE is the smallest positive float and marks qMax as not yet computed. quarter
     * is fixed to what DateUtils.getCurrentQuarterLetter returns at construction.
     */
    public IndustryTenYearsGrowthEntity() {
        qMax = Float.MIN_VALUE;
        quarter = DateUtils.getCurrentQuarterLetter();
    }

    @Override
    public String toString() {
        return "IndustryTenYearsGrowthEntity{" +
                "year='" + year + '\'' +
                ", count=" + count +
                '}';
    }

    /**
     * A two-line label: the year, a newline, then the quarter captured at construction. getYear2
     * and getOriginYear give the bare year.
     */
    public String getYear() {
        return year + "\n" + quarter;
    }

    public String getYear1(){
        return  year + "\n";
    }

    public String getYear2(){ return year;}
    public void setYear(String year) {
        this.year = year;
    }

    public String getOriginYear(){
        return year;
    }

    public float getCount() {
        return count;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public float getQ1() {
        return q1;
    }

    public void setQ1(float q1) {
        this.q1 = q1;
    }

    public float getQ2() {
        return q2;
    }

    public void setQ2(float q2) {
        this.q2 = q2;
    }

    public float getQ3() {
        return q3;
    }

    public void setQ3(float q3) {
        this.q3 = q3;
    }

    public float getQ4() {
        return q4;
    }

    public void setQ4(float q4) {
        this.q4 = q4;
    }

    /**
     * Computed once from the absolute quarter values and then cached, so set q1 to q4 before the
     * first call; later setters do not refresh it. Example: q1 -3.5, q2 2, q3 1 and q4 0 give 3.5.
     */
    public float getQMax() {
        if (qMax == Float.MIN_VALUE) {
            qMax = Math.max(Math.max(Math.abs(q1), Math.abs(q2)), Math.max(Math.abs(q3), Math.abs(q4)));
        }
        return qMax;
    }

    /**
     * mod 0 to 3 selects q1 to q4. Any other mod returns -1, which a real quarter value can also
     * equal.
     */
    public float getQValueByMod(int mod) {
        float r;
        switch (mod) {
            case 0:
                r = q1;
                break;
            case 1:
                r = q2;
                break;
            case 2:
                r = q3;
                break;
            case 3:
                r = q4;
                break;
            default:
                r = -1;
                break;
        }
        return r;
    }
    /**
     * Uses the same mapping as getQValueByMod: mod 2 gives the year followed by .Q3, and an
     * out-of-range mod gives an empty string.
     */
    public String getQTxtByMod(int mod) {
        String r;
        switch (mod){
            case 0:
                r=year+".Q1";
                break;
            case 1:
                r=year+".Q2";
                break;
            case 2:
                r=year+".Q3";
                break;
            case 3:
                r=year + ".Q4";
                break;
            default:
                r="";
                break;
        }
        return r;
    }

}
