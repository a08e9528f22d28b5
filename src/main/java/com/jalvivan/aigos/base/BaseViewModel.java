/*
 * Common view-model base. Each instance builds its ApiService from the shared RetrofitManager and
 * collects RxJava subscriptions to dispose when the view model is cleared. It also offers a lazily
 * built LoadingLiveData whose show and dismiss events the base activity and fragment observe.
 */
package com.jalvivan.aigos.base;

import androidx.lifecycle.ViewModel;

import com.jalvivan.aigos.event.SingleLiveEvent;
import com.jalvivan.aigos.remote.ApiService;
import com.jalvivan.aigos.remote.RetrofitManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

//封装的功能包括使用CompositeDispose 防止内存泄漏，初始化Rertofit 网络框架
public abstract class BaseViewModel extends ViewModel {


    protected ApiService mApiService;
    private CompositeDisposable mDisposable;
    private LoadingLiveData mLoadingLiveData;

    public BaseViewModel() {
        // A new service proxy for each view model, made from the Retrofit instance that
        // RetrofitManager returns.
        mApiService = RetrofitManager.getInstance().getRetrofit().create(ApiService.class);
    }

    /**
     * 添加到管理类 防止Activity销毁时继续做一些操作
     */
    protected void addDisposable(Disposable disposable) {
        // Created on the first add, so a view model that never subscribes has nothing to dispose.
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    public LoadingLiveData getLoadingLiveData() {
        // Built lazily, then the same instance is returned each time, so observers and posters
        // share it.
        if (mLoadingLiveData == null)
            mLoadingLiveData = new LoadingLiveData();
        return mLoadingLiveData;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        //在ViewModel完成并从视图中删除时将被调用。可以在viewmodel销毁前取消订阅时间等
        if (mDisposable != null)
            mDisposable.dispose();
    }

    /**
     * An inner class, so each instance belongs to its view model; here it is used as a holder for
     * the two events below.
     */
    public final class LoadingLiveData extends SingleLiveEvent {
        private SingleLiveEvent<String> showDialog;
        private SingleLiveEvent<Boolean> dismissDialog;

        public SingleLiveEvent<String> getShowDialog() {
            // Each event is created on first request and reused afterwards.
            if (showDialog == null)
                showDialog = new SingleLiveEvent<>();
            return showDialog;
        }

        public SingleLiveEvent<Boolean> getDismissDialog() {
            if (dismissDialog == null) {
                dismissDialog = new SingleLiveEvent<>();
            }
            return dismissDialog;
        }

    }
}
