/*
 * Fetches the items of type 277, newest first, and stores the first item's content as "videoUrl"
 * in the "video" preferences. ProblemViewModel writes to the same file and key, so whichever
 * response arrives last sets the value. The full response then goes to mPieceBean on the main
 * thread, and failures are only logged.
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

public class GettingStartedViewModel extends BaseViewModel {
    private static final String TAG = "GettingStartedViewModel";

    public MutableLiveData<PieceBean> mPieceBean = new MutableLiveData<>();
    public void videoGettingStarted() {
        Map<String, Object> param = new HashMap<>();
        param.put("order", "desc");
        param.put("sort", "add_time");
        param.put("type", 277);

        Map<String, Object> model = new HashMap<>();
        model.put("param",param);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(model));

        addDisposable(mApiService.getList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(pieceBean ->
                {
                    // The URL is saved before mPieceBean is set, so observers that read the
                    // preference see the new value. An empty list makes get(0) throw, which sends
                    // control to the error lambda.
                    App.getContext().getSharedPreferences("video", Context.MODE_PRIVATE ).edit().putString("videoUrl",
                            pieceBean.getPrice().get(0).getContent())
                            .apply();
                        mPieceBean.setValue(pieceBean);
                }, throwable -> Log.d(TAG, "loadMore: " + throwable)));
    }
}
