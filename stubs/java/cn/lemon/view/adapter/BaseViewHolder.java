package cn.lemon.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for cn.lemon's BaseViewHolder (the library isn't served): inflates its layout, then
 * lets the subclass find its views in onInitializeView; setData binds one item.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        onInitializeView();
    }

    public void onInitializeView() {
    }

    public void setData(T data) {
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
