/*
 * Shows one PieceBean.Price item in a row inflated from new_fragment. onInitializeView finds the
 * title, description, view count and image views once, and setData then writes the item's name,
 * short description, view count and Glide-loaded cover image into them.
 */
package com.jalvivan.aigos.remote;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.jalvivan.aigos.App;
import com.jalvivan.aigos.Bean.PieceBean;
import com.jalvivan.aigos.R;

public class NewsHolder extends BaseViewHolder<PieceBean.Price> {

    private TextView textViewTitle;
    private TextView textViewDesc;
    private TextView textViewHot;
    private ImageView imageViewUrl;

    public NewsHolder(ViewGroup parent) {
        super(parent, R.layout.new_fragment);
    }

    /**
     * Works only after onInitializeView has assigned the view fields, because each one is used
     * without a null check.
     */
    @Override
    public void setData(final PieceBean.Price item) {
        super.setData(item);
        textViewTitle.setText(item.getName());
        textViewDesc.setText(item.getStDesc());
        textViewHot.setText(String.valueOf(item.getViewTimes()));

        // Glide is given the application context, so the load is not bound to the lifecycle of the
        // screen showing this row.
        Glide.with(App.getContext()).load(item.getCoverImgUrl()).into(imageViewUrl);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        // These ids must exist in new_fragment or the fields stay null and setData fails.
        textViewTitle = (TextView) findViewById(R.id.text_new);
        textViewDesc = (TextView) findViewById(R.id.new_buju);
        textViewHot = (TextView) findViewById(R.id.hots_new);
        imageViewUrl = (ImageView) findViewById(R.id.image_zx_img_one);
    }


}
