/*
 * Declares the server endpoints for Retrofit, each path resolved against the base URL the client
 * is built with. POST calls send a caller-built RequestBody, the Gson converter parses each reply
 * into its bean, and results arrive as RxJava Observables.
 */
package com.jalvivan.aigos.remote;

import com.jalvivan.aigos.Bean.AppIdBean;
import com.jalvivan.aigos.Bean.BaseBean;
import com.jalvivan.aigos.Bean.HelpResponseBean;
import com.jalvivan.aigos.Bean.PieceBean;
import com.jalvivan.aigos.Bean.PrivacyBean;
import com.jalvivan.aigos.Bean.VersionUpdateBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The appId argument is placed into the URL path of the advertisement call rather than into a
 * request body.
 */
public interface ApiService {

    //账号密码登录
    @POST("user/login")
    Observable<BaseBean> login(@Body RequestBody requestBody);

    //获取新版本
    @POST("app-v/check")
    Observable<VersionUpdateBean> getUpdate(@Body RequestBody requestBody);

    //获取用户协议
    @GET("app/last-v")
    Observable<PrivacyBean> getPrivacy();

    //广告栏
    @GET("app/appid/{appId}")
    Observable<AppIdBean> getAppIdAdvertise(@Path("appId") String appId);

    //反馈
    @POST("feedback/")
    Observable<HelpResponseBean> getFeedBack(@Body RequestBody requestBody);

    //新闻
    @POST("res-ext/list")
    Observable<PieceBean> getList(@Body RequestBody requestBody);
}
