/*
 * Runs synchronous OkHttp calls for the network layer and turns their outcomes into strings,
 * streams or exceptions. Requests come from the two factory methods. executeHttpString,
 * executeHttpInputStream and executeHttpResponseBody all go through executeHttpRequest, which
 * checks connectivity before it uses the shared client. For POST requests the full URL with its
 * parameters is stored as the request tag. executeHttpString reads that tag to decide whether to
 * save the reply to the JSON cache, and whether to fall back to the cache when the device is
 * offline.
 */
package com.belderix.base.netapi.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belderix.MainApplication;
import com.belderix.base.exception.CommonNetworkDisableException;
import com.belderix.base.exception.CommonOtherException;
import com.belderix.base.netapi.util.NetWorkUtil;
import com.belderix.base.netapi.util.RequestParamsUtil;
import com.belderix.cache.CommonCache;
import com.belderix.utils.StringUtils;
import com.belderix.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class AbstractHttpApi implements HttpApi {
    /**
     * Obtained from the process-wide manager, so every subclass shares one client, with its
     * timeouts and its interceptor.
     */
    private final OkHttpClient mHttpClient;
    private NetWorkUtil netWorkUtil;

    protected AbstractHttpApi() {
        mHttpClient = OkHttpClientManager.getInstance().getOkHttpClient();
        netWorkUtil = new NetWorkUtil(MainApplication.getInstance());

    }

    @Override
    public Request createHttpGet(String url) {
        return new Request.Builder().url(url).build();
    }

    @Override
    public Request createHttpPost(String url, Object... keyAndParamsWithoutToke) {
        // The query-string form of the parameters is only used for the tag; the server receives
        // the same pairs as a form body built by createRequestBody.
        String params = RequestParamsUtil.buildUrlParamsV2(keyAndParamsWithoutToke);
        String fullUrl = url + params;
        RequestBody requestBody = createRequestBody(keyAndParamsWithoutToke);
        // 完整的带参数URL作为tag，用于缓存判断及缓存键
        return new Request.Builder().url(url).post(requestBody).tag(fullUrl).build();
    }

    protected String executeHttpString(Request httpRequest) throws IOException, CommonOtherException, CommonNetworkDisableException {
        // The tag set by createHttpPost is the cache key. Caching is on only when the tag contains
        // the exact text &isCached=true& with an ampersand on both sides.
        String params = httpRequest.tag().toString();
        boolean isHasTag = params.contains("&isCached=true&");
        CommonCache jsonCacheInstance = CommonCache.getInstance("JSON_CACHE");
        String content = null;
        try {
            content = executeHttpResponseBody(httpRequest).string();
            if (isHasTag) {
                // Each successful reply overwrites the cached copy stored under the same full URL.
                jsonCacheInstance.saveJson(params, content);
            }
        } catch (IOException e) {
            throw e;
        } catch (CommonOtherException e) {
            throw e;
        } catch (CommonNetworkDisableException e) {
            // Offline handling: without the cache flag, or with no non-empty cached copy, the
            // network exception propagates. Otherwise the cached JSON is returned as if it had
            // just been fetched, and a toast is posted through the main looper, because this call
            // may run on any thread.
            if (!isHasTag) {
                throw e;
            }
            content = jsonCacheInstance.getJson(params);
            if (TextUtils.isEmpty(content)) {
                throw e;
            }

            // 显示提示
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> ToastUtil.showToastShort(MainApplication.getInstance(), "请检查您的网络设置"));
        }

        return content;
    }

    protected InputStream executeHttpInputStream(Request httpRequest) throws CommonOtherException, IOException, CommonNetworkDisableException {
        ResponseBody httpResponseBody = executeHttpResponseBody(httpRequest);
        // The stream reads from the live response, so the caller must consume and close it.
        return httpResponseBody.byteStream();
    }

    protected ResponseBody executeHttpResponseBody(Request httpRequest) throws CommonOtherException, IOException, CommonNetworkDisableException {
        Response response = executeHttpRequest(httpRequest);

        int statusCode = response.code();

        switch (statusCode) {
            // Only 200 and 201 count as success; the body is handed back unread, and the caller
            // becomes responsible for consuming or closing it.
            case 200:
            case 201:
                return response.body();
            default:
                String statusLine = response.body().toString();
                // Any other status closes the response here and reports the code in a
                // CommonOtherException.
                response.close();
                throw new CommonOtherException("statusCode:" + statusCode + "  statusLine:" + statusLine);
        }
    }

    protected Response executeHttpRequest(Request httpRequest) throws IOException, CommonNetworkDisableException {
        // Connectivity is checked first so that an offline device fails fast with
        // CommonNetworkDisableException, which executeHttpString uses to trigger the cache
        // fallback.
        if (!netWorkUtil.isNetConnected()) {
            throw new CommonNetworkDisableException();
        }
        Call call = mHttpClient.newCall(httpRequest);
        Response response;
        try {
            // execute blocks until the reply arrives or a timeout fires, so callers must run off
            // the Android main thread.
            response = call.execute();
        } catch (IOException e) {
            // 非应用级异常，如连接超时，连接中断等异常
            call.cancel();
            throw e;
        }
        return response;
    }

    private RequestBody createRequestBody(Object... keyAndParamsWithoutToke) {
        // Arguments are alternating key, value pairs. For example, ("page", 1, "size", 20) gives
        // the form page=1&size=20, while an odd count such as ("page", 1, "size") is rejected.
        if (keyAndParamsWithoutToke.length % 2 != 0) {
            throw new IllegalArgumentException("Parameters of getParams() must appear in pairs");
        }
        FormBody.Builder formEncodingBuilder = new FormBody.Builder();

        for (int i = 0; i < keyAndParamsWithoutToke.length; i += 2) {

            //当值为空的时候，不向服务器提交该参数
            if (StringUtils.isNotEmpty(keyAndParamsWithoutToke[i + 1])) {
                // A sortVal key whose value is "0" is still submitted, but with an empty value.
                if ("sortVal".endsWith(keyAndParamsWithoutToke[i].toString()) && "0".endsWith(keyAndParamsWithoutToke[i + 1].toString())) {
                    formEncodingBuilder = formEncodingBuilder.add(keyAndParamsWithoutToke[i].toString(), "");
                } else {
                    formEncodingBuilder = formEncodingBuilder.add(keyAndParamsWithoutToke[i].toString(), keyAndParamsWithoutToke[i + 1].toString());
                }
            }
        }
        return formEncodingBuilder.build();
    }

}
