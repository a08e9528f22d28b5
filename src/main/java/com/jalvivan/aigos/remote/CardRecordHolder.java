/*
 * Binds one PieceBean.Price item into a row inflated from holder_consume. The views are looked up
 * once in onInitializeView, and setData then fills them with the name, short description, view
 * count and a cover image loaded by Glide.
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

/**
 * Each view field stays null until onInitializeView runs.
 */
public class CardRecordHolder extends BaseViewHolder<PieceBean.Price> {

    private TextView textViewTitle;
    private TextView textViewDesc;
    private TextView textViewHot;
    private ImageView imageViewUrl;

    public CardRecordHolder(ViewGroup parent) {
        super(parent, R.layout.holder_consume);
    }

    @Override
    public void setData(final PieceBean.Price item) {
        super.setData(item);
        textViewTitle.setText(item.getName());
        textViewDesc.setText(item.getStDesc());
        // The view count is turned into text with String.valueOf before it is shown.
        textViewHot.setText(String.valueOf(item.getViewTimes()));

        // Glide gets the application context, so the image request is not tied to the lifecycle of
        // the screen holding this row.
        Glide.with(App.getContext()).load(item.getCoverImgUrl()).into(imageViewUrl);


    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        textViewTitle = (TextView) findViewById(R.id.textView5_bt);
        textViewDesc = (TextView) findViewById(R.id.textView6_buju);
        textViewHot = (TextView) findViewById(R.id.rd_w);
        imageViewUrl = (ImageView) findViewById(R.id.imageView6_url);
    }


}
