package com.jalvivan.aigos.remote;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.jalvivan.aigos.App;
import com.jalvivan.aigos.Bean.PieceBean;
import com.jalvivan.aigos.R;

public class ShowNewsHolder extends BaseViewHolder<PieceBean.Price> {

    private TextView textViewTitle;
    private TextView textViewDesc;
    private TextView textViewHot;
    private ImageView imageViewUrl;

    /**
     * Rows inflate show_new_fragment, which reuses some view ids from the other holders' layouts.
     */
    public ShowNewsHolder(ViewGroup parent) {
        super(parent, R.layout.show_new_fragment);
    }

    @Override
    public void setData(final PieceBean.Price item) {
        super.setData(item);
        textViewTitle.setText(item.getName());
        textViewDesc.setText(item.getStDesc());
        textViewHot.setText(String.valueOf(item.getViewTimes()));

        // Loads the cover image through the application context, so the request does not follow
        // any single screen's lifecycle.
        Glide.with(App.getContext()).load(item.getCoverImgUrl()).into(imageViewUrl);
    }

    @Override
    public void onInitializeView() {
        // The title, view count and image ids match NewsHolder, but the description id matches
        // CardRecordHolder; show_new_fragment must define all four.
        super.onInitializeView();
        textViewTitle = (TextView) findViewById(R.id.text_new);
        textViewDesc = (TextView) findViewById(R.id.textView6_buju);
        textViewHot = (TextView) findViewById(R.id.hots_new);
        imageViewUrl = (ImageView) findViewById(R.id.image_zx_img_one);
    }


}
