/*
 * Shows a list of tutorials fetched from the server and opens VideoActivity for a tapped item.
 * moreTutorials() sends a JSON query on an IO thread and stores the returned list in the price
 * LiveData. The observer on price then calls getData(true), which 500 ms later replaces the
 * adapter contents with that list. Pull-to-refresh repeats both steps. A tap starts VideoActivity
 * and posts the tapped item on LiveEventBus, where VideoActivity reads it as a sticky event.
 */
package com.jalvivan.aigos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jalvivan.aigos.Bean.PieceBean;
import com.jalvivan.aigos.BR;
import com.jalvivan.aigos.R;
import com.jalvivan.aigos.adapter.TutorialAdapter;
import com.jalvivan.aigos.base.BaseActivity;
import com.jalvivan.aigos.databinding.TutorialsMoreActivityBinding;
import com.jalvivan.aigos.remote.ApiService;
import com.jalvivan.aigos.remote.RetrofitManager;
import com.jalvivan.aigos.util.UITools;
import com.jalvivan.aigos.viewmodel.TutorialsMoreViewModel;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Screen listing more tutorials. The list is filled from the price LiveData, which
 * moreTutorials() sets from the server response.
 */
public class TutorialsMoreActivity extends BaseActivity<TutorialsMoreActivityBinding, TutorialsMoreViewModel> {
    private static final String TAG = "TutorialsMoreActivity";
    private RefreshRecyclerView mRecyclerView;
    private TutorialAdapter mAdapter;
    private Handler mHandler;
    /**
     * Paging counter read by getData's load-more branch. A refresh resets it to 1, and in this
     * class only the load-more-error action increments it.
     */
    private int page = 1;
    private NiceVideoPlayer mNiceVideoPlayer;
    private TextView tvTitle;
    private ApiService service = RetrofitManager.getInstance().getRetrofit().create(ApiService.class);
    /**
     * Holds the request subscription so onDestroy can dispose it, and a response that arrives
     * after the screen is gone does not reach price.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Latest tutorial list from the server; it has no value until the first response arrives, and
     * getData passes whatever it holds to the adapter.
     */
    public MutableLiveData<List<PieceBean.Price>> price = new MutableLiveData<>();

    @Override
    protected int getLayoutId() {
        return R.layout.tutorials_more_activity;
    }

    @Override
    protected int setVariableId() {
        return BR.TutorialsMorViewmodel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UITools.makeStatusBarTransparent(this);
        UITools.setMIUI(this, true);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("更多教程");
        // initRecyclerView() must run before mAdapter gets its click listener below, since it is
        // the place that creates mAdapter.
        initRecyclerView();
        onClick();
        moreTutorials();
        // An answer that comes after getData's 500 ms still fills the list.
        price.observe(this, prices -> getData(true));
        // The parameter shadows the price field; it is the single tapped item.
        mAdapter.setOnItemClickListener(price -> {
            Log.e("TAG", "TutorialsMoreActivity: " + new Gson().toJson(price));
            Intent intent = new Intent(this, VideoActivity.class);
            startActivity(intent);
            // The post comes after startActivity, but VideoActivity subscribes with observeSticky,
            // so it still gets this last posted item when it starts observing.
            LiveEventBus.get(PieceBean.Price.class).post(price);
        });
    }

    /**
     * viewModule与UI连接
     */
    @Override
    protected TutorialsMoreViewModel bindViewModel() {
        // Calling the factory directly builds a new view model on every call instead of taking one
        // from a ViewModelStore, so it is not kept across configuration changes.
        return new ViewModelProvider.NewInstanceFactory().create(TutorialsMoreViewModel.class);
    }

    private void initRecyclerView() {
        // Created in onCreate on the main thread, so it binds to the main looper and getData's
        // delayed bodies touch views on that thread.
        mHandler = new Handler();
        mAdapter = new TutorialAdapter(this);
        mRecyclerView = findViewById(R.id.recycler_view_more_jc);
        mRecyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        // A span count of 1 lays the tutorials out as a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mAdapter);
        // Refresh re-queries the server and also schedules a fill from the list already held, so
        // the old list appears first and the observer fills again when the new response arrives.
        mRecyclerView.addRefreshAction(new Action() {
            @Override
            public void onAction() {
                if (mAdapter != null) {
                    moreTutorials();
                    getData(true);
                } else {
                    mRecyclerView.dismissSwipeRefresh();
                }
            }
        });
        // page++ runs before the delayed body reads page. A retry made at page 5 therefore runs
        // with page 6 and appends the list instead of showing the error again.
        mRecyclerView.addLoadMoreErrorAction(() -> {
            getData(false);
            page++;
        });
        // mAdapter is assigned before this action is registered and is never cleared here, so
        // reaching the bottom shows the no-more footer.
        mRecyclerView.addLoadMoreAction(() -> {
            if (mAdapter == null) {
                getData(false);
            } else {
                mRecyclerView.showNoMore();
            }
        });
        // Posting waits until the view is attached, so the spinner can show and the first fill is
        // scheduled once layout is ready.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });
    }

    /**
     * 模拟数据操作
     */
    public void getData(final boolean isRefresh) {
        // Runs 500 ms later on the main thread. It adds whatever price holds at that moment, so it
        // shows only what moreTutorials() has delivered by then.
        mHandler.postDelayed(() -> {
            // Refresh resets paging, swaps the whole list, stops the spinner and scrolls back to
            // the first item.
            if (isRefresh) {
                page = 1;
                mAdapter.clear();
                mAdapter.addAll(price.getValue());
                mRecyclerView.dismissSwipeRefresh();
                mRecyclerView.getRecyclerView().scrollToPosition(0);
            } else {
                // Exactly page 5 shows the error footer instead of adding items; from page 11 on,
                // items are still added but the no-more footer is shown.
                if (page == 5) {
                    mAdapter.showLoadMoreError();
                } else {
                    mAdapter.addAll(price.getValue());
                    if (page >= 11) {
                        mRecyclerView.showNoMore();
                    }
                }
            }
        }, 500);
    }

    /**
     * 摆谱界面更多教程
     */
    public void moreTutorials() {

        // Inner query: newest first by add_time, filtered by type 280. It is wrapped below as
        // {"param": {...}} and sent as the JSON body.
        Map<String, Object> map = new HashMap<>();
        map.put("order", "desc");
        map.put("sort", "add_time");
        map.put("type", 280);

        Map<String, Object> map1 = new HashMap<>();
        map1.put("param", map);

        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(map1));
        // The request runs on an IO thread, and both callbacks run on the main thread; adding it
        // to mDisposable ties it to onDestroy.
        mDisposable.add(service.getList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PieceBean>() {
                    @Override
                    public void accept(PieceBean pieceBean) throws Exception {
                        Log.d(TAG, "loadMore: " + pieceBean);
                        // Posting a new value wakes the observer set in onCreate, which refills
                        // the list.
                        price.postValue(pieceBean.getPrice());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the error is only logged; price keeps its previous value, so
                        // a refresh shows the old list again.
                        Log.d(TAG, "loadMore: " + throwable);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no response is delivered while the activity is being
        // torn down.
        mDisposable.dispose();
        super.onDestroy();
    }

    /**
     * 点击
     */
    private void onClick() {
        mBinding.imageBackJcsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
