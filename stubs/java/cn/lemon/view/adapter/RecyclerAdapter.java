/*
 * Lists the items through the subclass's holders plus, once a load-more action is set and items
 * exist, a footer row after them whose text follows mState. Binding the footer in MORE sets
 * LOADING and posts the load-more action; addAll turns LOADING back to MORE, clear resets to MORE,
 * and clicking in ERROR runs the error action.
 */
package cn.lemon.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for cn.lemon's RecyclerAdapter (the library isn't served): the items through the
 * subclass's holders, then, once a load-more action is set, a footer row. Binding the footer
 * (the list scrolled to its end) runs the load-more action; after showNoMore / showLoadMoreError
 * the footer says so, and a click on the error runs the load-more-error action.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int FOOTER = -1;
    private static final int MORE = 0, LOADING = 1, NO_MORE = 2, ERROR = 3;
    private final List<T> mData = new ArrayList<>();
    private int mState = MORE;
    private Action mLoadMoreAction;
    private Action mLoadMoreErrorAction;

    public RecyclerAdapter(Context context) {
    }

    public abstract BaseViewHolder<T> onCreateBaseViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void clear() {
        mData.clear();
        mState = MORE;
        notifyDataSetChanged();
    }

    public void addAll(List<T> data) {
        if (data != null) mData.addAll(data);
        if (mState == LOADING) mState = MORE;
        notifyDataSetChanged();
    }

    public void showLoadMoreError() {
        mState = ERROR;
        notifyDataSetChanged();
    }

    public void showNoMore() {
        mState = NO_MORE;
        notifyDataSetChanged();
    }

    public void setLoadMoreAction(Action action) {
        mLoadMoreAction = action;
    }

    public void setLoadMoreErrorAction(Action action) {
        mLoadMoreErrorAction = action;
    }

    @Override
    public int getItemCount() {
        return mData.size() + (mLoadMoreAction != null && !mData.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? FOOTER : getViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != FOOTER) return onCreateBaseViewHolder(parent, viewType);
        TextView footer = new TextView(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 32, 0, 32);
        footer.setOnClickListener(v -> {
            if (mState == ERROR && mLoadMoreErrorAction != null) {
                mState = LOADING;
                notifyDataSetChanged();
                mLoadMoreErrorAction.onAction();
            }
        });
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder<T>) holder).setData(mData.get(position));
            return;
        }
        ((TextView) holder.itemView).setText(mState == NO_MORE ? "没有更多了" : mState == ERROR ? "加载失败，点击重试" : "加载中…");
        if (mState == MORE) {
            mState = LOADING;
            holder.itemView.post(() -> mLoadMoreAction.onAction());
        }
    }
}
