/*
 * Feeds Price entries to a RecyclerView with one CardRecordHolder per row, and forwards a row tap
 * to an optional listener along with the tapped entry.
 */
package com.jalvivan.aigos.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.jalvivan.aigos.Bean.PieceBean;
import com.jalvivan.aigos.remote.CardRecordHolder;

/**
 * The more-tutorials list: one CardRecordHolder row per entry; a tap hands the entry on.
 */
public class TutorialAdapter extends RecyclerAdapter<PieceBean.Price> {

    public TutorialAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<PieceBean.Price> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        CardRecordHolder holder = new CardRecordHolder(parent);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, so a recycled holder reports the row it now
                // shows rather than the one it was built for.
                onItemClickListener.onItemClick(getItem(holder.getBindingAdapterPosition()));
            }
        });
        return holder;
    }

    //设置Item点击监听
    private OnItemClickListener onItemClickListener;

    /**
     * This callback is also reused by NewsAdapter for its own taps, so changing the signature
     * affects both lists.
     */
    public interface OnItemClickListener {
        void onItemClick(PieceBean.Price data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
