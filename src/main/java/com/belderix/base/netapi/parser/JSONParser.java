package com.belderix.base.netapi.parser;

import com.belderix.base.exception.CommonOtherException;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析函数  @param <T>
 */
public interface JSONParser<T> {

    /**
     * 从jsonString中获得数据
     */
    T parser(String jsonString) throws JSONException, CommonOtherException;

    /**
     * 从jsonObject中获得数据
     */
    T parser(JSONObject jsonObject) throws CommonOtherException, JSONException;

    /**
     * 从jsonObject中获得平行数据
     */
    void parserList(String jsonString, Collection<T> receiver) throws JSONException, CommonOtherException;

    /**
     * 从jsonObject中获得平行数据，并以list的方式返回
     */
    ArrayList<T> parserList(String jsonString) throws JSONException, CommonOtherException;

}
