/*
 * Loads the items of type 279, sorted by add_time in descending order, through the shared API
 * service. The first item's content goes into the "exciting_video" preferences as "videoUrl", and
 * the response is then handed to mPieceBean for observers. Work is done on the IO scheduler and
 * results are delivered on the main thread. Errors are logged and nothing else changes.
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

public class ExcitingEventViewModel extends BaseViewModel {
    private static final String TAG = "ExcitingEventViewModel";

    public MutableLiveData<PieceBean> mPieceBean = new MutableLiveData<>();
    public void videoExcitingEvent() {
        Map<String, Object> param = new HashMap<>();
        param.put("order", "desc");
        param.put("sort", "add_time");
        param.put("type", 279);

        Map<String, Object> model = new HashMap<>();
        model.put("param",param);
        // The body is the JSON form of the nested map: one "param" object holding order, sort and
        // the numeric type 279.
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(model));

        addDisposable(mApiService.getList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer<PieceBean>() {
                    @Override
                    public void accept(PieceBean pieceBean) throws Exception {
                        // An empty list makes get(0) throw inside this consumer. RxJava routes
                        // that to the error consumer below, so neither the preference nor
                        // mPieceBean changes.
                        SharedPreferences.Editor edit = App.getContext().getSharedPreferences("exciting_video", Context.MODE_PRIVATE ).edit();
                        edit.putString("videoUrl",
                                pieceBean.getPrice().get(0).getContent())
                                .apply();
                        Log.i(TAG, "loadMore:>+++++++++++++++++++++++++++ " + edit);
                        // LiveData.setValue must be called on the main thread, which
                        // observeOn(AndroidSchedulers.mainThread()) above guarantees.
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
