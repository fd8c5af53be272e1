/*
 * Parses server replies that arrive in a code, msg and body envelope. The static parserWrap checks
 * the code and yields the payload text. The Ext helpers then optionally pick the field named by
 * getTitle out of that payload and keep the rest of the payload in jsonObjectExt. Finally the
 * subclass's parseInner turns each piece of text into a T. Subclasses supply only the title and
 * parseInner, while the final public parser and parserList methods fix this order.
 */
package com.belderix.base.netapi.parser;

import android.text.TextUtils;

import com.belderix.base.exception.CommonOtherException;
import com.belderix.utils.CodeMessagePool;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析辅助类，提供一些辅助方法主要用于统一处理JSON
 */
public abstract class AbstractJSONParser<T> implements JSONParser<T> {
    /**
     * Overwritten by each titled parse with the unwrapped payload minus the title field, so
     * afterwards it holds sibling fields such as a total count; untitled parses leave it
     * unchanged.
     */
    protected JSONObject jsonObjectExt;

    private final static String CODE = "code";

    private final static String MSG = "msg";

    private final static String BODY = "body";


    /**
     * 从jsonList中解析
     */
    protected final ArrayList<T> parserInnerList(String jsonString) throws JSONException {

        // Expects a bare JSON array with no envelope. Each element is passed to parseInner as
        // text, with objects given in their JSON form.
        try {
            JSONArray jsonList = new JSONArray(jsonString);

            int resultNum = jsonList.length();
            ArrayList<T> resultArray = new ArrayList<T>(resultNum);

            for (int i = 0; i < resultNum; i++) {
                resultArray.add(parseInner(jsonList.getString(i)));
            }

            return resultArray;
        } catch (JSONException e) {
            throw e;
        }
    }

    /**
     * 从一个JSON字符串中获得数据
     */
    @Override
    public final T parser(String jsonString) throws JSONException, CommonOtherException {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return parser(jsonObject);
        } catch (JSONException e) {
            throw e;
        } catch (CommonOtherException e) {
            throw e;
        }
    }

    @Override
    public final T parser(JSONObject jsonObject) throws JSONException, CommonOtherException {
        try {
            String jsonString = parserWrapObjectExt(jsonObject);
            return parseInner(jsonString);
        } catch (JSONException e) {
            throw e;
        } catch (CommonOtherException e) {
            throw e;
        }
    }

    /**
     * 简单的WrapJson处理，主要用于通用WrapString的单个内容处理
     */
    public static String parserWrapString(String jsonString) throws JSONException, CommonOtherException {
        try {
            return parserWrap(new JSONObject(jsonString));
        } catch (JSONException e) {
            throw e;
        } catch (CommonOtherException e) {
            throw e;
        }
    }

    private final JSONArray parserWrapListExt(JSONObject jsonObject) throws JSONException, CommonOtherException {
        try {
            JSONArray jsonArray;

            // With a title, the array is taken from that field (getJSONArray throws JSONException
            // if the field is absent or not an array). Without a title, the whole
            // unwrapped body must itself be a JSON array.
            if (getTitle() != null && !getTitle().equals("")) {
                // Example: with title list and payload {"list":[{"id":1}],"total":3}, the array
                // [{"id":1}] is returned and jsonObjectExt keeps {"total":3}. A missing or
                // non-array field throws JSONException.
                jsonObjectExt = new JSONObject(parserWrap(jsonObject));
                jsonArray = jsonObjectExt.getJSONArray(getTitle());
                jsonObjectExt.remove(getTitle());
            } else {
                // Without a title, the payload must itself be an array, or this throws
                // JSONException.
                jsonArray = new JSONArray(parserWrap(jsonObject));
            }

            return jsonArray;
        } catch (JSONException e) {
            throw e;
        } catch (CommonOtherException e) {
            throw e;
        }
    }

    /**
     * 从jsonObject外层包裹的对象中解析
     */
    private final String parserWrapObjectExt(JSONObject jsonObject) throws JSONException, CommonOtherException {
        try {
            String jsonObjectResult;
            if (TextUtils.isEmpty(getTitle())) {
                jsonObjectResult = parserWrap(jsonObject);
            } else {
                jsonObjectExt = new JSONObject(parserWrap(jsonObject));
                // optString yields an empty string when the field is absent, and parseInner then
                // receives that empty text.
                jsonObjectResult = jsonObjectExt.optString(getTitle());
                jsonObjectExt.remove(getTitle());
            }

            return jsonObjectResult;
        } catch (JSONException e) {
            throw e;
        } catch (CommonOtherException e) {
            throw e;
        }
    }

    /**
     * 简单的WrapJson处理，主要用于通用WrapJson的单个内容处理
     */
    private static String parserWrap(JSONObject jsonObject) throws JSONException, CommonOtherException {
        int code = 0;
        String msg = "";
        String wrapString = "";
        try {
            // code is mandatory: a reply without a numeric code fails with JSONException.
            code = jsonObject.getInt(CODE);
        } catch (JSONException e) {
            throw new JSONException(e.getMessage());
        }

        try {
            // msg is optional and stays empty when it is missing.
            msg = jsonObject.getString(MSG);
        } catch (JSONException e) {

        }

        switch (code) {
            // 200 means success with the payload in body; a missing body becomes an empty string.
            case 200:
                wrapString = jsonObject.optString(BODY);
                break;
            case 0:
                // 0 passes the whole object, including code and msg, through as the payload.
                wrapString = jsonObject.toString();
                break;
            default:
                // Any other code is first passed with msg to CodeMessagePool.handleCode, and then
                // parsing stops with a CommonOtherException carrying msg.
                CodeMessagePool.handleCode(code, msg);
                throw new CommonOtherException(msg);
        }


        return wrapString;
    }

    /**
     * 返回数据所在的字段名，为空时直接解析外层包裹的内容
     */
    protected abstract String getTitle();

    /**
     * 解析内部数据
     */
    protected abstract T parseInner(String jsonString);

    @Override
    public final void parserList(String jsonString, Collection<T> receiver) throws JSONException, CommonOtherException {
        JSONArray jsonArray = null;
        try {
            jsonArray = parserWrapListExt(new JSONObject(jsonString));
            int length = jsonArray.length();
            // Items are added one by one, so those parsed before a failure stay in receiver.
            for (int i = 0; i < length; i++) {
                receiver.add(parseInner(jsonArray.getString(i)));
            }
        } catch (JSONException e) {
            throw e;
        } catch (CommonOtherException e1) {
            throw e1;
        }

    }

    /**
     * 从jsonString中解析List数据
     */
    @Override
    public final ArrayList<T> parserList(String jsonString) throws JSONException, CommonOtherException {
        JSONArray jsonArray = null;
        try {
            jsonArray = parserWrapListExt(new JSONObject(jsonString));
        } catch (JSONException e) {
            throw e;
        } catch (CommonOtherException e1) {
            throw e1;
        }

        int length = jsonArray.length();

        // Sized to the array length, so no resizing happens while filling it.
        ArrayList<T> resultArray = new ArrayList<T>(length);
        for (int i = 0; i < length; i++) {
            resultArray.add(parseInner(jsonArray.getString(i)));
        }

        return resultArray;
    }
}
