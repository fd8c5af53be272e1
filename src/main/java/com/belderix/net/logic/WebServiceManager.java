/*
 * Builds one Retrofit instance on first use and keeps the GET and POST service proxies created
 * from it. Both proxies share its client, converter and call adapter, so every call made through
 * either goes through the same token interceptor and io scheduler.
 */
package com.belderix.net.logic;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.belderix.base.netapi.network.OkHttpClientUtil;
import com.belderix.net.Hosts;
import com.belderix.net.interceptor.GlobalParametersInterceptor;

import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The Retrofit services on Hosts.API_HOST. Calls run on the io scheduler when subscribed; answers
 * are read with fastjson; every request carries the token.
 */
public class WebServiceManager {
    private final ApiGetService apiGetService;
    private final ApiPostService apiPostService;

    private WebServiceManager() {
        // newBuilder keeps the shared client's settings and connection pool, and the token
        // interceptor is added to this copy only.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Hosts.API_HOST)
                .client(OkHttpClientUtil.getOkHttpClientInstance().newBuilder()
                        .addInterceptor(new GlobalParametersInterceptor()).build())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        apiGetService = retrofit.create(ApiGetService.class);
        apiPostService = retrofit.create(ApiPostService.class);
    }

    /**
     * The holder class is loaded on the first getInstance call, so the services are built lazily
     * and exactly once, even when several threads ask at the same time.
     */
    private static class SingletonHolder {
        private static final WebServiceManager INSTANCE = new WebServiceManager();
    }

    public static WebServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ApiGetService getApiGetService() {
        return apiGetService;
    }

    public ApiPostService getApiPostService() {
        return apiPostService;
    }
}
