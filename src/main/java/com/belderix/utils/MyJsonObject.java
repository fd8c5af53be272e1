/*
 * JSONObject with lenient getters that return an empty string or 0 instead of null when a key is
 * missing or its value is not numeric.
 */
package com.belderix.utils;

import com.alibaba.fastjson.JSONObject;

public class MyJsonObject extends JSONObject {
    public String getMyString(String key){
        return StringUtils.isNotEmpty(get(key))?getString(key):"";
    }
    public long getMyLong(String key){
        // The numeric check runs on the string form, so a value such as abc gives 0.
        return ProvingUtil.isNumber(getMyString(key))?getLongValue(key):0L;
    }
    public long getMyInt(String key){
        return ProvingUtil.isNumber(getMyString(key))?getInteger(key):0L;
    }
}
