/*
 * Requests the privacy response on an IO scheduler and publishes its url through privacyUrl, one
 * subscription per getPrivacy call.
 */
package com.jalvivan.aigos.viewmodel;

import android.util.Log;

import com.jalvivan.aigos.base.BaseViewModel;
import com.jalvivan.aigos.event.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the user agreement's address; each answer reaches the observer once.
 */
public class MineViewModel extends BaseViewModel {
    private static final String TAG = "MineViewModel";
    public SingleLiveEvent<String> privacyUrl = new SingleLiveEvent<>();

    public void getPrivacy() {
        // observeOn moves delivery to the main thread before setValue runs; a failure is only
        // logged, leaving privacyUrl unchanged.
        addDisposable(mApiService.getPrivacy().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(privacyBean -> privacyUrl.setValue(privacyBean.getUrl()),
                        throwable -> Log.d(TAG, "getPrivacy: " + throwable)));
    }
}
