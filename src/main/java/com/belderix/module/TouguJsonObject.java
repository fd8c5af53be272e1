/*
 * Static fastjson helpers turn answer text or already-parsed JSON into typed objects and lists.
 * Subclasses such as User inherit toString, which turns them back into JSON.
 */
package com.belderix.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belderix.base.netapi.entity.ParserEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the entities with public fields, and fastjson helpers for answers in the
 * {code, msg, body} form. Lenient JSON such as {id:-101} is accepted. Empty or missing input gives
 * null for an object and an empty list for a list.
 */
public class TouguJsonObject implements ParserEntity, Serializable {

    public static <T> T parseObject(String json, Class<T> clazz) {
        // The blank check runs first, so text such as "  " returns null without reaching fastjson.
        return json == null || json.trim().isEmpty() ? null : JSON.parseObject(json, clazz);
    }

    /** The value under key, as a clazz. */
    public static <T> T parseObject(JSONObject json, String key, Class<T> clazz) {
        return json == null ? null : json.getObject(key, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        List<T> list = json == null || json.trim().isEmpty() ? null : JSON.parseArray(json, clazz);
        // A null from either branch becomes a new ArrayList, so the caller can loop without a null
        // check.
        return list == null ? new ArrayList<T>() : list;
    }

    public static <T> List<T> parseList(JSONArray array, Class<T> clazz) {
        // Converts by round trip: the array is written out as text and parsed again as clazz.
        return array == null ? new ArrayList<T>() : parseList(array.toJSONString(), clazz);
    }

    /** The body of an answer {code, msg, body}, as a clazz. */
    public static <T> T parseObjectFromBody(JSONObject result, Class<T> clazz) {
        // getString gives the body as text, which is then parsed. For {"code":0,"body":{"id":5}}
        // and User.class, the result is a User with id 5; a missing body gives null.
        return result == null ? null : parseObject(result.getString("body"), clazz);
    }

    /** The body of an answer {code, msg, body}, as a list of clazz. */
    public static <T> List<T> parseListFromBody(JSONObject result, Class<T> clazz) {
        return result == null ? new ArrayList<T>() : parseList(result.getString("body"), clazz);
    }

    /** The entity as JSON, which is how screens pass one to another. */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
