package com.belderix.net.module;

import com.alibaba.fastjson.JSONObject;

/**
 * A response or payload read field by field (getString, getIntValue, ...); as a whole response
 * it carries code and msg among its keys.
 */
public class AJsonObject extends JSONObject {
}
