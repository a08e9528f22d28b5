/*
 * Shows a list of PieceBean.Price items as image tiles, each taking its drawable from a fixed
 * table by list position rather than from the item itself. setData replaces the whole list and
 * redraws it. A click on a tile passes that tile's item to the listener registered through
 * setOnItemClickListener, if one is set.
 */
package com.jalvivan.aigos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvivan.aigos.Bean.PieceBean;
import com.jalvivan.aigos.R;

import java.util.ArrayList;
import java.util.List;

public class ProblemAdapter extends RecyclerView.Adapter<ProblemAdapter.MyViewHolder> {
    private Context context;

    /**
     * Refilled in place by setData and never reassigned, so the list reference stays the same.
     */
    List<PieceBean.Price> mDataList = new ArrayList<>();

    /**
     * Indexed by adapter position: the item at position n shows the nth image here.
     */
    int[] textureArrayWin = {
            R.drawable.pro_chayan, R.drawable.pro_sha, R.drawable.pro_yaodian,
            R.drawable.pro_changx, R.drawable.pro_dajie, R.drawable.pro_jinji,
            R.drawable.pro_shuanghuo, R.drawable.pro_qili, R.drawable.pro_duan,
            R.drawable.pro_zuohuo, R.drawable.pro_ptuo, R.drawable.pro_tt,
            R.drawable.pro_li, R.drawable.pro_dian, R.drawable.pro_jia,
            R.drawable.pro_li_six, R.drawable.pro_dian_s, R.drawable.pro_jia_e,
            R.drawable.pro_quti, R.drawable.pro_shoujin, R.drawable.pro_top,
            R.drawable.pro_ban, R.drawable.pro_jian, R.drawable.pro_zheng,
            R.drawable.pro_yansha, R.drawable.pro_du, R.drawable.pro_daotuoxie, };


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent on each view-holder creation; only the inflater uses it here.
        context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.problem_item_rv, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PieceBean.Price item = mDataList.get(position);
        // The lambda captures this bind's item and reads the listener at click time, so a listener
        // set after binding still gets the event.
        holder.itemView.setOnClickListener(view -> {

            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
        // Positions past the end of the table fall back to the first image, so if the list holds
        // more items than the table, the extra tiles all repeat entry 0.
        holder.imageView.setImageResource(position >= textureArrayWin.length ? textureArrayWin[0] : textureArrayWin[position]);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData(List<PieceBean.Price> dataList) {
        mDataList.clear();
        // Copies the entries, so later changes to the caller's list do not reach the adapter.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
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
}
