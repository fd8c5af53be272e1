/*
 * Generic page: a long next-page flag, a count and a raw fastjson JSONArray.
 */
package com.belderix.module;

import com.alibaba.fastjson.JSONArray;

public class ListModule extends TouguJsonObject {
    public long nextPageFlag;
    public int count;
    public JSONArray list;
}
