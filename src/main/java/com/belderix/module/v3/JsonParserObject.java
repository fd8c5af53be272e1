/*
 * A fastjson JSONObject that also counts as a ParserEntity, with the map behaviour unchanged.
 */
package com.belderix.module.v3;

import com.alibaba.fastjson.JSONObject;
import com.belderix.base.netapi.entity.ParserEntity;

public class JsonParserObject extends JSONObject implements ParserEntity{

}
