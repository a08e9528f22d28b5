/*
 * Holds text LiveData for three content categories. advanced, classicGame and basicKnowledge each
 * query the list endpoint for one type code (171, 172 and 173), newest first by add_time. Each
 * fills its own group of three fields from the first item: the name, the stDesc text and the view
 * count as a string. The three methods share no state, so they can be called in any order or
 * together. A failure, or an empty list, only logs and leaves that group unchanged.
 */
package com.jalvivan.aigos.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.jalvivan.aigos.Bean.PieceBean;
import com.jalvivan.aigos.base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PageViewModel extends BaseViewModel {
    private static final String TAG = "PageViewModel";
    public MutableLiveData<String> result = new MutableLiveData<>();
    public MutableLiveData<String> weilayout = new MutableLiveData<>();
    public MutableLiveData<String> hot = new MutableLiveData<>();

    /**
     * Filled by advanced() from the first item of type 171: name, stDesc and view count.
     */
    public MutableLiveData<String> advancedResult = new MutableLiveData<>();
    public MutableLiveData<String> advancedWeilayout = new MutableLiveData<>();
    public MutableLiveData<String> advancedHot = new MutableLiveData<>();

    /**
     * Filled by classicGame() from the first item of type 172.
     */
    public MutableLiveData<String> classicGameResult = new MutableLiveData<>();
    public MutableLiveData<String> classicGameWeilayout = new MutableLiveData<>();
    public MutableLiveData<String> classicGameHot = new MutableLiveData<>();

    /**
     * Filled by basicKnowledge() from the first item of type 173.
     */
    public MutableLiveData<String> baseResult = new MutableLiveData<>();
    public MutableLiveData<String> baseWeilayout = new MutableLiveData<>();
    public MutableLiveData<String> baseHot = new MutableLiveData<>();

    /**
     * Requests the type 171 list, then posts the first item's fields to the advanced* LiveData on
     * the main thread.
     */
    public void advanced() {
        Map<String, Object> param = new HashMap<>();
        param.put("order", "desc");
        param.put("sort", "add_time");
        param.put("type", 171);
        Map<String, Object> model = new HashMap<>();
        model.put("param",param);
        // Serializes to one top-level "param" object, for example
        // {"param":{"order":"desc","sort":"add_time","type":171}}.
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(model));

        addDisposable(mApiService.getList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer<PieceBean>() {
                    @Override
                    public void accept(PieceBean pieceBean) throws Exception {
                        Log.d(TAG, "loadMore: " + pieceBean);
                        // The three setValue calls run one after another on the main thread. An
                        // observer of advancedResult fires before the other two are updated, so it
                        // may still read the previous stDesc and view count. An empty list throws
                        // on the first get(0), so none of the three changes.
                        advancedResult.setValue(pieceBean.getPrice().get(0).getName());
                        advancedWeilayout.setValue(pieceBean.getPrice().get(0).getStDesc());
                        // String.valueOf turns the view count into text, so 1024 becomes "1024".
                        advancedHot.setValue(String.valueOf(pieceBean.getPrice().get(0).getViewTimes()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "loadMore: " + throwable);
                    }
                }));
    }

    /**
     * Same flow as advanced() with type 172, writing to the classicGame* fields.
     */
    public void classicGame() {
        Map<String, Object> param = new HashMap<>();
        param.put("order", "desc");
        param.put("sort", "add_time");
        param.put("type", 172);
        Map<String, Object> model = new HashMap<>();
        model.put("param",param);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(model));

        addDisposable(mApiService.getList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer<PieceBean>() {
                    @Override
                    public void accept(PieceBean pieceBean) throws Exception {
                        Log.d(TAG, "loadMore: " + pieceBean);
                        classicGameResult.setValue(pieceBean.getPrice().get(0).getName());
                        classicGameWeilayout.setValue(pieceBean.getPrice().get(0).getStDesc());
                        classicGameHot.setValue(String.valueOf(pieceBean.getPrice().get(0).getViewTimes()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "loadMore: " + throwable);
                    }
                }));
    }

    /**
     * Same flow with type 173, writing to the base* fields.
     */
    public void basicKnowledge() {
        Map<String, Object> param = new HashMap<>();
        param.put("order", "desc");
        param.put("sort", "add_time");
        param.put("type", 173);

        Map<String, Object> model = new HashMap<>();
        model.put("param",param);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(model));

        addDisposable(mApiService.getList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer<PieceBean>() {
                    @Override
                    public void accept(PieceBean pieceBean) throws Exception {
                        Log.d(TAG, "loadMore: " + pieceBean);
                        baseResult.setValue(pieceBean.getPrice().get(0).getName());
                        baseWeilayout.setValue(pieceBean.getPrice().get(0).getStDesc());
                        baseHot.setValue(String.valueOf(pieceBean.getPrice().get(0).getViewTimes()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "loadMore: " + throwable);
                    }
                }));
    }
}
