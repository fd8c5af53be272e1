/*
 * Declares the request contract used by the network layer. Two factory methods build GET and POST
 * requests, and the do methods execute a request and return its body as raw text, a stream, a
 * parsed object or list, or the unwrapped JSON envelope. Every execution method can fail with
 * IOException, CommonOtherException or CommonNetworkDisableException; the parsing variants can
 * also fail with JSONException.
 */
package com.belderix.base.netapi.network;

import com.belderix.base.exception.CommonNetworkDisableException;
import com.belderix.base.exception.CommonOtherException;
import com.belderix.base.netapi.parser.JSONParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public interface HttpApi {
    Request createHttpGet(String url);

    /**
     * Arguments are alternating key, value pairs, and an odd count is rejected.
     */
    Request createHttpPost(String url, Object... keyAndParamsWithoutToke);

    public String doHttpRequestString(Request httpRequest) throws IOException, CommonOtherException, CommonNetworkDisableException;

    public InputStream doHttpRequestInputStream(Request httpRequest) throws IOException, CommonOtherException, CommonNetworkDisableException;

    /**
     * Appends the parsed items to the caller's collection instead of returning a new list.
     */
    public <T> void doHttpRequestList(Request httpRequest, JSONParser<T> jsonParser, Collection<T> receive) throws JSONException, IOException, CommonOtherException, CommonNetworkDisableException;

    public <T> T doHttpRequestObject(Request httpRequest, JSONParser<T> jsonParser) throws IOException, CommonOtherException, JSONException, CommonNetworkDisableException;

    public <T> ArrayList<T> doHttpRequestList(Request httpRequest, JSONParser<T> jsonParser) throws IOException, CommonOtherException, JSONException, CommonNetworkDisableException;

    // ------------- 以下主要用于json的通用处理
    public String doHttpRequestWrapString(Request httpRequest) throws IOException, CommonOtherException, JSONException, CommonNetworkDisableException;

    public String doHttpRequestObjectString(Request httpRequest, String title) throws JSONException, IOException, CommonOtherException, CommonNetworkDisableException;

    public JSONObject doHttpRequestWrapJson(Request httpRequest) throws JSONException, IOException, CommonOtherException, CommonNetworkDisableException;


}
