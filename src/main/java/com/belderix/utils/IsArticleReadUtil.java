/*
 * Tracks which articles were read, as a JSON object that maps article id to a time value and is
 * stored in a CommonCache under READ_CACHE. init loads the stored JSON and drops entries that
 * DateUtils reports as expired; it must run before the other methods, which use jsonObject
 * directly. addToRead writes the whole map back after each new id.
 */
package com.belderix.utils;

import com.alibaba.fastjson.JSONObject;
import com.belderix.cache.CommonCache;

import java.util.Iterator;
import java.util.Map;

/**
 * 判断文章是否已经查看
 */
public class IsArticleReadUtil {
    public static final String READ_CACHE = "READ_CACHE";
    private static CommonCache readCache = CommonCache.getInstance(READ_CACHE);
    private static JSONObject jsonObject;

    public static void init() {
        try {
            // Any exception here or in the loop ends init silently, leaving jsonObject as it was
            // at that point.
            jsonObject = (JSONObject) JSONObject.parse(readCache.getJson(READ_CACHE));

            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            Iterator<Map.Entry<String, Object>> iter = jsonObject.entrySet().iterator();

            while (iter.hasNext()) {
                Map.Entry<String, Object> entry = iter.next();
                // toString then parseLong accepts the value whether fastjson parsed it as an
                // Integer or a Long.
                long value = Long.parseLong(entry.getValue().toString());
                if (!DateUtils.isReadCacheValid(value)) {
                    // Removing through the iterator prunes in place; the pruned map is saved only
                    // on the next addToRead.
                    iter.remove();
                }
            }
        } catch (Exception e) {

        }
    }

    public static void addToRead(String id, long time) {
        // An id already present keeps its first time, and the cache is not rewritten.
        if (!isRead(id)) {
            jsonObject.put(id, time);
            readCache.saveJson(READ_CACHE, jsonObject.toJSONString());
        }
    }

    public static boolean isRead(String id) {
        return jsonObject.containsKey(id);
    }

    public static long getReadCount() {
        return jsonObject.size();
    }

    public static String getReadInfoJson() {
        return jsonObject.toJSONString();
    }
}
