/*
 * Reads the token from UserUtils on every call, so a token that changes between requests is picked
 * up by the next one without rebuilding the client.
 */
package com.belderix.net.interceptor;

import com.belderix.utils.StringUtils;
import com.belderix.utils.UserUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the current token (the user's, else the tourist's) to every request as the "token"
 * header; a device without either token sends none.
 */
public class GlobalParametersInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserUtils.getUserToken();
        if (StringUtils.isNotEmpty(token)) {
            // header replaces any token header the request already carries instead of adding a
            // second one.
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
