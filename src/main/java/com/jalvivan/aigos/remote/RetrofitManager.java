/*
 * Holds one process-wide Retrofit instance for the API. It is built when the singleton is first
 * created: the header interceptor runs on each call, the logging interceptor records network
 * traffic, Gson parses replies and RxJava2 adapters return Observables, so callers go through
 * getInstance().getRetrofit() to create services.
 */
package com.jalvivan.aigos.remote;

import android.util.Log;

import com.jalvivan.aigos.event.ApiAddress;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private static final String TAG = "RetrofitManager";
    /**
     * volatile makes the fully built instance visible to other threads after the locked write.
     */
    private static volatile RetrofitManager sInstance;
    // BASIC keeps the Authorization token and request bodies (passwords) out of the log
    private HttpLoggingInterceptor mLoggingInterceptor = new HttpLoggingInterceptor(message -> Log.e(TAG, "Content：" + message)).setLevel(HttpLoggingInterceptor.Level.BASIC);
    /**
     * The header interceptor is an application interceptor, so it runs before the network
     * interceptor that logs.
     */
    private OkHttpClient mOkHttpClient = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).addNetworkInterceptor(mLoggingInterceptor).build();
    private Retrofit mRetrofit = new Retrofit.Builder()
            .baseUrl(ApiAddress.BASE_URL)
            .client(mOkHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (RetrofitManager.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitManager();
                }
            }
        }
        return sInstance;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
