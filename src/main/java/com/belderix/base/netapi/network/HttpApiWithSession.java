/*
 * Implements each execution method of the request contract on top of AbstractHttpApi. Every one
 * first fetches the reply text through doHttpRequestString, so the same connectivity check, status
 * check and JSON cache fallback apply. The text is then handed to a JSONParser or to the static
 * envelope unwrapping in AbstractJSONParser. Malformed JSON surfaces as JSONException, while a
 * non-success envelope code surfaces as CommonOtherException.
 */
package com.belderix.base.netapi.network;

import com.belderix.base.exception.CommonNetworkDisableException;
import com.belderix.base.exception.CommonOtherException;
import com.belderix.base.netapi.parser.AbstractJSONParser;
import com.belderix.base.netapi.parser.JSONParser;
import com.belderix.base.netapi.parser.TitleStringParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP请求实现类， 本实现提供了通用的应用级结果请求实现
 */

public class HttpApiWithSession extends AbstractHttpApi {

    @Override
    public String doHttpRequestString(Request httpRequest) throws IOException, CommonOtherException, CommonNetworkDisableException {
        return executeHttpString(httpRequest);
    }

    @Override
    public InputStream doHttpRequestInputStream(Request httpRequest) throws IOException, CommonOtherException, CommonNetworkDisableException {
        return executeHttpInputStream(httpRequest);
    }

    @Override
    public <T> void doHttpRequestList(Request httpRequest, JSONParser<T> jsonParser, Collection<T> receive) throws IOException, CommonOtherException, JSONException, CommonNetworkDisableException {
        String contentResult = doHttpRequestString(httpRequest);
        // Items are appended to receive, and those added before a parsing failure remain there.
        jsonParser.parserList(contentResult, receive);
    }

    @Override
    public <T> T doHttpRequestObject(Request httpRequest, JSONParser<T> jsonParser) throws IOException, CommonOtherException, JSONException, CommonNetworkDisableException {
        String contentResult = doHttpRequestString(httpRequest);
        return jsonParser.parser(contentResult);
    }

    @Override
    public <T> ArrayList<T> doHttpRequestList(Request httpRequest, JSONParser<T> jsonParser) throws IOException, CommonOtherException, JSONException, CommonNetworkDisableException {
        String contentResult = doHttpRequestString(httpRequest);
        return jsonParser.parserList(contentResult);
    }

    @Override
    public String doHttpRequestWrapString(Request httpRequest) throws IOException, CommonOtherException, JSONException, CommonNetworkDisableException {
        String content = doHttpRequestString(httpRequest);
        // Returns the body field when the envelope code is 200 and the whole reply when it is 0,
        // and throws CommonOtherException for any other code. For example,
        // {"code":200,"msg":"","body":{"id":5}} yields {"id":5}.
        return AbstractJSONParser.parserWrapString(content);
    }

    @Override
    public String doHttpRequestObjectString(Request httpRequest, String title) throws JSONException, IOException, CommonOtherException, CommonNetworkDisableException {
        // The title names a field inside the unwrapped body; its value comes back as text, or as
        // an empty string when the field is missing.
        return doHttpRequestObject(httpRequest, new TitleStringParser(title));
    }

    @Override
    public JSONObject doHttpRequestWrapJson(Request httpRequest) throws JSONException, IOException, CommonOtherException, CommonNetworkDisableException {
        try {
            String jsonString = doHttpRequestWrapString(httpRequest);
            // The unwrapped result must be JSON object text. A body that is an array, or a missing
            // body that unwraps to an empty string, throws JSONException here.
            return new JSONObject(jsonString);
        } catch (JSONException e) {
            throw e;
        } catch (CommonOtherException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (CommonNetworkDisableException e) {
            throw e;
        }
    }

}
