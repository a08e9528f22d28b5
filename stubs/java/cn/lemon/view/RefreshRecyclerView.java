/*
 * Wraps a RecyclerView in a SwipeRefreshLayout; the swipe runs the refresh action, while
 * load-more, error and no-more calls go to the adapter, so setAdapter must come first.
 */
package cn.lemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lemon.view.adapter.Action;
import cn.lemon.view.adapter.RecyclerAdapter;

/**
 * Stand-in for cn.lemon's RefreshRecyclerView (the library isn't served): a RecyclerView inside a
 * SwipeRefreshLayout; pulling runs the refresh action, the list's end the load-more action.
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView mRecyclerView;
    private RecyclerAdapter<?> mAdapter;

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setSwipeRefreshColors(int... colors) {
        setColorSchemeColors(colors);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerAdapter<?> adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public void addRefreshAction(Action action) {
        setOnRefreshListener(action::onAction);
    }

    public void addLoadMoreAction(Action action) {
        mAdapter.setLoadMoreAction(action);
    }

    public void addLoadMoreErrorAction(Action action) {
        mAdapter.setLoadMoreErrorAction(action);
    }

    public void showSwipeRefresh() {
        setRefreshing(true);
    }

    public void dismissSwipeRefresh() {
        setRefreshing(false);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void showNoMore() {
        mAdapter.showNoMore();
    }
}
