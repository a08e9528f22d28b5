/*
 * Adds an Authorization header to every outgoing request, taking the token from the "sp"
 * preferences at the moment the request is sent.
 */
package com.jalvivan.aigos.remote;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvivan.aigos.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    /**
     * Opened when the interceptor is created, so the App context must exist by then.
     */
    SharedPreferences sp = App.getContext().getSharedPreferences("sp", Context.MODE_PRIVATE);

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read on each call, so a newly saved token takes effect without rebuilding the client;
        // with none saved, the header is sent empty.
        String token = sp.getString("result_token", "");
        //添加请求头
        Request request = chain.request().newBuilder()
                .addHeader("Authorization", token)
                .build();
        return chain.proceed(request);
    }
}
