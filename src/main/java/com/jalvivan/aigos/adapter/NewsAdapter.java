/*
 * Feeds a list of Price entries to a RecyclerView, using one view holder for position 0 and
 * another for every later row. Each holder's tap passes the entry at its current position to a
 * listener of TutorialAdapter's callback type, so both lists can share one handler.
 */
package com.jalvivan.aigos.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.jalvivan.aigos.Bean.PieceBean;
import com.jalvivan.aigos.remote.NewsHolder;
import com.jalvivan.aigos.remote.ShowNewsHolder;

/**
 * The more-news list: the first entry through ShowNewsHolder, the rest through NewsHolder; a tap
 * hands the entry on.
 */
public class NewsAdapter extends RecyclerAdapter<PieceBean.Price> {
    private static final int TYPE_SHOW = 1;

    public NewsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // Only position 0 gets TYPE_SHOW and every other row reports 0, so a list of 5 entries
        // yields one ShowNewsHolder and four NewsHolder rows.
        return position == 0 ? TYPE_SHOW : 0;
    }

    @Override
    public BaseViewHolder<PieceBean.Price> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<PieceBean.Price> holder = viewType == TYPE_SHOW ? new ShowNewsHolder(parent) : new NewsHolder(parent);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the tap happens, not when the holder is made, because
                // a recycled holder shows a different row. With no listener set, the tap is
                // ignored.
                onItemClickListener.onItemClick(getItem(holder.getBindingAdapterPosition()));
            }
        });
        return holder;
    }

    private TutorialAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(TutorialAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
