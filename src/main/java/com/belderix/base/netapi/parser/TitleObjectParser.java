/*
 * Uses fastjson to parse the payload, or the payload's title field when a title is given, into an
 * instance of the given entity class.
 */
package com.belderix.base.netapi.parser;

import com.alibaba.fastjson.JSON;
import com.belderix.base.netapi.entity.ParserEntity;

/**
 * 处理带有标头的对象
 */
public class TitleObjectParser<T extends ParserEntity> extends AbstractJSONParser<T> {

    private String mTitle;
    private Class<T> mClazz;

    public TitleObjectParser(Class<T> clazz) {
        // A null title makes the whole unwrapped payload the object.
        this(null, clazz);
    }

    public TitleObjectParser(String title, Class<T> clazz) {
        mTitle = title;
        mClazz = clazz;
    }

    @Override
    protected T parseInner(String jsonString) {
        return JSON.parseObject(jsonString, mClazz);
    }

    @Override
    protected String getTitle() {
        return mTitle;
    }

}
