package com.belderix.module;

import com.alibaba.fastjson.JSONObject;
import com.belderix.base.netapi.entity.ParserEntity;

/**
 * 这个类没有特殊的功能, 只是实现 ParserEntity 的 JSONObject
 */
public class MyJsonObject extends JSONObject implements ParserEntity {

}
