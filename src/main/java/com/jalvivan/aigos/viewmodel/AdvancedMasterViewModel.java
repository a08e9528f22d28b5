/*
 * Asks the API service for the items of type 278, newest first by add_time. It saves the first
 * item's content under "videoUrl" in the "advan_video" preferences and then publishes the whole
 * response through mPieceBean. The request runs on the IO scheduler and its result is handled on
 * the main thread. A failure is only logged, so mPieceBean keeps whatever value it had before.
 */
package com.jalvivan.aigos.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.jalvivan.aigos.App;
import com.jalvivan.aigos.Bean.PieceBean;
import com.jalvivan.aigos.base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AdvancedMasterViewModel extends BaseViewModel {
    private static final String TAG = "AdvancedMasterViewModel";

    public MutableLiveData<PieceBean> mPieceBean = new MutableLiveData<>();
    public void videoAdvancedMaster() {
        Map<String, Object> param = new HashMap<>();
        param.put("order", "desc");
        param.put("sort", "add_time");
        param.put("type", 278);

        Map<String, Object> model = new HashMap<>();
        model.put("param",param);
        // Gson nests the filter under a single key, giving a body like
        // {"param":{"order":"desc","sort":"add_time","type":278}}. The key order inside param can
        // differ, because HashMap keeps none.
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(model));

        addDisposable(mApiService.getList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer<PieceBean>() {
                    @Override
                    public void accept(PieceBean pieceBean) throws Exception {
                        // The URL is stored before setValue runs. apply() updates the in-memory
                        // preferences at once, so an observer of mPieceBean that reads "videoUrl"
                        // already gets the new URL. If the list is empty, get(0) throws and RxJava
                        // passes that to the error consumer, so nothing is stored or posted.
                        SharedPreferences.Editor edit = App.getContext().getSharedPreferences("advan_video", Context.MODE_PRIVATE ).edit();
                        edit.putString("videoUrl",
                                pieceBean.getPrice().get(0).getContent())
                                .apply();
                        Log.i(TAG, "loadMore:>>>>>>>>>>>>>>>>>>>>> " + edit);
                        mPieceBean.setValue(pieceBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "loadMore: " + throwable);
                    }
                }));
    }
}
