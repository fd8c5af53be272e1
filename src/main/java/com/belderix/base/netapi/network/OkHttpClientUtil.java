/*
 * Lazily builds one OkHttpClient and hands every caller that same instance. The first call to
 * getOkHttpClientInstance builds it under a class lock. It adds a 10 MiB disk response cache under
 * the app's cache directory, a BASIC-level logging interceptor and 20-second timeouts.
 */
package com.belderix.base.netapi.network;

import com.belderix.MainApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * okhttp单例
 */
public class OkHttpClientUtil {

    /**
     * Stays null until the first getOkHttpClientInstance call; each later call returns this same
     * client.
     */
    private static OkHttpClient mOkHttpClient;
    private static final HttpLoggingInterceptor mHttpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
        }
    }).setLevel(HttpLoggingInterceptor.Level.BASIC);

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the size cap passed to the OkHttp disk Cache.
     */
    private static final long HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024;

    /**
     * 单例模式
     */
    private OkHttpClientUtil() {

    }

    /***
     * get a instance of OkHttpClient
     * @return mOkHttpClient
     */
    public static OkHttpClient getOkHttpClientInstance() {
        if (mOkHttpClient == null) {
            synchronized (OkHttpClientUtil.class) {
                // Checked again inside the lock, so a thread that waited on the lock returns the
                // client another thread just built instead of building a second one.
                if (mOkHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    File baseDir = MainApplication.getInstance().getCacheDir();
                    // When getCacheDir returns null, the client is still built, only without a
                    // response cache.
                    if(baseDir != null){
                        File directory = new File(baseDir, "HttpResponseCache");
                        builder.cache(new Cache(directory,HTTP_RESPONSE_DISK_CACHE_MAX_SIZE));
                    }

                    // The same 20-second limit applies separately to connecting, writing and
                    // reading.
                    mOkHttpClient = builder
                            .addInterceptor(mHttpLoggingInterceptor)
                            .connectTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20,TimeUnit.SECONDS)
                            .readTimeout(20,TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return mOkHttpClient;
    }
}
