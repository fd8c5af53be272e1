/*
 * Holds the single OkHttp client for the app. The holder class creates the manager once.
 * getOkHttpClient builds the client on first use with fixed timeouts, retry on connection failure,
 * a direct connection and a global parameter interceptor, and afterwards returns that same
 * instance.
 */
package com.belderix.base.netapi.network;

import com.belderix.net.interceptor.GlobalParametersInterceptor;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * OkHttp封装
 */
public class OkHttpClientManager {

    // ******* OkHttp模块 *******//
    private OkHttpClient mOkHttpClient;

    /* 发送RequestBody的超时时间, 25秒 */
    private final long writeTimeout;
    /* 建立链接超时时间， 15秒  */
    private final long connectTimeout;
    /* 获取HTTP返回结果超时时间，25秒  */
    private final long readTimeout;
    /* response result最大存储字节数， 这里设置为50MB */
    private static final long HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 50 * 1024 * 1024;


    private OkHttpClientManager() {
        this.connectTimeout = 15L;
        this.readTimeout = 25L;
        this.writeTimeout = 25L;
    }

    /**
     * The JVM initializes this holder only on the first getInstance call, so the manager is
     * created lazily and only once.
     */
    private static class SingletonHolder {
        private static final OkHttpClientManager INSTANCE = new OkHttpClientManager();
    }

    public static final OkHttpClientManager getInstance() {

        return SingletonHolder.INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // Units are seconds: 15 to connect, 25 to write and 25 to read. NO_PROXY makes every
            // connection direct, ignoring any system proxy, and each request passes through
            // GlobalParametersInterceptor.
            builder.connectTimeout(connectTimeout, TimeUnit.SECONDS).writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS).retryOnConnectionFailure(true).proxy(Proxy.NO_PROXY).addInterceptor(new GlobalParametersInterceptor());

            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }

}
