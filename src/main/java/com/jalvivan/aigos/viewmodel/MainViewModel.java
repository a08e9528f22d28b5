/*
 * Sends a login request with the app id, type 2 and a device UUID, then keeps the returned result
 * string under "result_token" in the "sp" preferences. The call runs on the IO scheduler and is
 * observed on the main thread. It posts nothing to observers, and a failure is only logged.
 */
package com.jalvivan.aigos.viewmodel;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvivan.aigos.App;
import com.jalvivan.aigos.Bean.BaseBean;
import com.jalvivan.aigos.base.BaseViewModel;
import com.jalvivan.aigos.util.DeviceIdUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainViewModel extends BaseViewModel {
    private static final String TAG = "MainViewModel";

    public void requestLogin() {

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("appId","YOUR_WECHAT_APP_ID");
        param.put("type",2);
        // The device UUID comes from DeviceIdUtil and identifies this install to the server in
        // place of user credentials.
        param.put("unionInfo", DeviceIdUtil.getDeviceUUID());
        Map<String, Object> model = new HashMap<>();
        model.put("param",param);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(model));
        addDisposable(mApiService.login(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // The response carries the session token, so it is not logged
                        Log.i(TAG, "Login_>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                        // This overwrites any earlier token in "sp". A later call that fails
                        // leaves the old token in place, because the error path writes nothing.
                        App.getContext().getSharedPreferences("sp", Context.MODE_PRIVATE  ).edit().putString("result_token",
                                baseBean.getResult())
                                .apply();
                    }
                }, throwable -> Log.e(TAG, "onFailure"+ throwable.getMessage())));
    }
}
