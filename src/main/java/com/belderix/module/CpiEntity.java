/*
 * Holds one year's rural, city and national CPI figures and works out the largest and smallest of
 * the three.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

public class CpiEntity implements ParserEntity {
    private String year;
    private float rural;
    private float city;
    private float national;

    private float[] MAX_MIN;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public float getRural() {
        return rural;
    }

    public void setRural(float rural) {
        this.rural = rural;
    }

    public float getCity() {
        return city;
    }

    public void setCity(float city) {
        this.city = city;
    }

    public float getNational() {
        return national;
    }

    public void setNational(float national) {
        this.national = national;
    }

    /**
     * 获取最大值最小值
     */
    public float[] getMaxMin(){
        // The result is {max, min}. Rural and city are ordered first, then national widens either
        // end. Example: rural 1.2, city 2.0 and national 2.5 give max 2.0 and min 1.2; 2.5 > max,
        // so the result is {2.5, 1.2}. When rural equals city, both ends take city.
        float[] maxMin;
        if(MAX_MIN == null ) {
            float max = 0.0f, min = 0.0f;
            if (rural > city) {
                max = rural;
                min = city;
            } else {
                max = city;
                min = rural;
            }
            if (max < national) {
                maxMin = new float[]{national, min};
            } else if (min > national) {
                maxMin = new float[]{max, national};
            } else {
                maxMin = new float[]{max, min};
            }
        }else {
            maxMin = MAX_MIN;
        }
        return maxMin;
    }
}
