/*
 * Shows the full news list of one home section. onCreate wires the back button, the adapter and
 * pull-to-refresh, shows the spinner and loads once. moreNews posts a JSON query off the main
 * thread and replaces the list on the main thread. A tapped item opens the video screen and posts
 * the item on LiveEventBus. The pending requests live in a CompositeDisposable that onDestroy
 * clears.
 */
package com.jalvivan.aigos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jalvivan.aigos.BR;
import com.jalvivan.aigos.Bean.PieceBean;
import com.jalvivan.aigos.R;
import com.jalvivan.aigos.adapter.NewsAdapter;
import com.jalvivan.aigos.base.BaseActivity;
import com.jalvivan.aigos.databinding.MoreNewsZorActivityBinding;
import com.jalvivan.aigos.remote.ApiService;
import com.jalvivan.aigos.remote.RetrofitManager;
import com.jalvivan.aigos.util.UITools;
import com.jalvivan.aigos.viewmodel.MoreNewsZorModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * More news of one home section: int extra "type" (171, 172 or 173) names the list it asks for.
 */
public class MoreNewsZorActivity extends BaseActivity<MoreNewsZorActivityBinding, MoreNewsZorModel> {
    private static final String TAG = "MoreNewsZorActivity";
    private NewsAdapter mAdapter;
    /**
     * Built once per activity from the shared Retrofit instance.
     */
    private ApiService service = RetrofitManager.getInstance().getRetrofit().create(ApiService.class);
    /**
     * Holds every list request so that onDestroy can cancel them all.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.more_news_zor_activity;
    }

    @Override
    protected int setVariableId() {
        return BR.MoreNewsZorViewmodel;
    }

    @Override
    protected MoreNewsZorModel bindViewModel() {
        return new ViewModelProvider.NewInstanceFactory().create(MoreNewsZorModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UITools.makeStatusBarTransparent(this);
        UITools.setMIUI(this, true);
        mBinding.imageBackZx.setOnClickListener(v -> finish());
        mAdapter = new NewsAdapter(this);
        mAdapter.setOnItemClickListener(price -> {
            // The video screen is started first, then the tapped item is posted on LiveEventBus
            // for it.
            startActivity(new Intent(this, VideoActivity.class));
            LiveEventBus.get(PieceBean.Price.class).post(price);
        });
        mBinding.recyclerViewMoreZx.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerViewMoreZx.setAdapter(mAdapter);
        // Pull-to-refresh runs the same request again.
        mBinding.recyclerViewMoreZx.addRefreshAction(this::moreNews);
        // The spinner shows before the first load; both result branches dismiss it.
        mBinding.recyclerViewMoreZx.showSwipeRefresh();
        moreNews();
    }

    /**
     * 首页栏目的更多资讯
     */
    public void moreNews() {
        Map<String, Object> map = new HashMap<>();
        map.put("order", "desc");
        map.put("sort", "add_time");
        // The body is {"param":{"order":"desc","sort":"add_time","type":171}} for type 171, newest
        // first; with no extra the type is 0.
        map.put("type", getIntent().getIntExtra("type", 0));
        Map<String, Object> map1 = new HashMap<>();
        map1.put("param", map);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(map1));
        mDisposable.add(service.getList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pieceBean -> {
                    // Each result replaces the whole list, so a refresh never adds duplicates.
                    mAdapter.clear();
                    mAdapter.addAll(pieceBean.getPrice());
                    mBinding.recyclerViewMoreZx.dismissSwipeRefresh();
                }, throwable -> {
                    Log.d(TAG, "moreNews: " + throwable);
                    mBinding.recyclerViewMoreZx.dismissSwipeRefresh();
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing cancels requests still running, so their callbacks never touch the destroyed
        // views.
        mDisposable.clear();
    }
}
