package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for TxVideoPlayerController (part of the video renderer, not rebuilt): shows a cover
 * image, a play mark and the title over the player; it has no playback controls.
 */
public class TxVideoPlayerController extends FrameLayout {
    private final ImageView mImage;
    private final TextView mTitle;

    public TxVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TextView play = new TextView(context);
        play.setText("▶");
        play.setTextColor(Color.WHITE);
        play.setTextSize(40);
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(16);
        mTitle.setPadding(24, 24, 24, 24);
        addView(mTitle, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public ImageView imageView() {
        return mImage;
    }
}
