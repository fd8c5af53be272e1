/*
 * A province name with a list of city names.
 */
package com.belderix.module;

import java.util.List;

public class Province extends TouguJsonObject {
    public String provinceName;
    public List<String> citys;
}
