/*
 * Loads the items of type 281, sorted newest first, and saves the first item's content as
 * "videoUrl" in the "video" preferences. That is the same file and key GettingStartedViewModel
 * uses, so the last response to arrive wins. It then publishes the response through mPieceBean on
 * the main thread, and only logs errors.
 */
package com.jalvivan.aigos.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.jalvivan.aigos.App;
import com.jalvivan.aigos.Bean.PieceBean;
import com.jalvivan.aigos.base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProblemViewModel extends BaseViewModel {
    private static final String TAG = "ProblemViewModel";

    public MutableLiveData<PieceBean> mPieceBean = new MutableLiveData<>();
    public void problemStarted() {
        Map<String, Object> param = new HashMap<>();
        param.put("order", "desc");
        param.put("sort", "add_time");
        param.put("type", 281);

        Map<String, Object> model = new HashMap<>();
        model.put("param",param);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(model));

        addDisposable(mApiService.getList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(pieceBean ->
                {
                    // Writing the preference before setValue lets observers of mPieceBean read the
                    // fresh URL. An empty list throws at get(0), and the error lambda just logs
                    // it.
                    App.getContext().getSharedPreferences("video", Context.MODE_PRIVATE ).edit().putString("videoUrl",
                                    pieceBean.getPrice().get(0).getContent())
                            .apply();
                    mPieceBean.setValue(pieceBean);
                }, throwable -> Log.d(TAG, "loadMore: " + throwable)));
    }
}
