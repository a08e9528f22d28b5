/*
 * Shows a numbered row of PieceBean.Price items with one selected entry. layoutPosition holds the
 * selection, and each bind compares its position against it to pick the filled or white background
 * and which of two number labels is visible. A click moves the selection, redraws every row, then
 * reports the item to the listener.
 */
package com.jalvivan.aigos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvivan.aigos.Bean.PieceBean;
import com.jalvivan.aigos.R;

import java.util.ArrayList;
import java.util.List;

public class RvAdapter extends RecyclerView.Adapter<RvAdapter.MyViewHolder> {
    private Context context;

    List<PieceBean.Price> mDataList = new ArrayList<>();
    /**
     * Selected position; starts at the first item.
     */
    private int layoutPosition = 0;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PieceBean.Price item = mDataList.get(position);
        // Labels are one-based, so position 0 shows "1". Both labels get the same text and only
        // their visibility differs.
        holder.textView.setText(String.valueOf(position + 1));
        holder.textView_org.setText(String.valueOf(position + 1));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing, not even moving the selection.
                if (onItemClickListener != null) {
                    // getLayoutPosition is read at click time instead of using the captured
                    // position, which can be stale once the list changes.
                    layoutPosition = holder.getLayoutPosition();
                    // A full refresh, so the previously selected row is rebound with the
                    // unselected look.
                    notifyDataSetChanged();
                    onItemClickListener.onItemClick(item);
                }
            }
        });

        // Only one row matches at a time: after clicking row 2, rows 0, 1 and 3 show the white
        // shape and the plain label.
        if (position == layoutPosition) {
            holder.imageView.setBackgroundResource(R.drawable.shape_video_yuanxin);
            holder.textView_org.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.GONE);
        } else {
            holder.imageView.setBackgroundResource(R.drawable.shape_video_yuanxin_wite);
            holder.textView_org.setVisibility(View.GONE);
            holder.textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData(List<PieceBean.Price> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;
        TextView textView_org;



        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.itemTextView);
            textView_org = itemView.findViewById(R.id.itemTextView_org);

            imageView = itemView.findViewById(R.id.radio_group);

        }
    }

    //设置Item点击监听
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(PieceBean.Price data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setSelectedPosition(int pos) {
        // Does not redraw; the new selection shows on the next bind, for example after setData.
        layoutPosition=pos;
    }
}
