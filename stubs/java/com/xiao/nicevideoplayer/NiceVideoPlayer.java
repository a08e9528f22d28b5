package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Stand-in for NiceVideoPlayer (a video renderer, not rebuilt): keeps the address, controller and
 * full-screen state and shows the controller; it decodes nothing. Full screen moves it over the
 * whole content view until it leaves full screen.
 */
public class NiceVideoPlayer extends FrameLayout {
    private String mUrl;
    private boolean mFullScreen;
    private ViewGroup mParent;
    private int mIndex;
    private ViewGroup.LayoutParams mParams;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * The player type is ignored in this stub, unlike NiceVideoPlayer, where it chooses between
     * IjkPlayer and Android's MediaPlayer for playback.
     */
    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setController(TxVideoPlayerController controller) {
        removeAllViews();
        addView(controller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void enterFullScreen() {
        if (mFullScreen) return;
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mFullScreen = true;
        ViewGroup content = getRootView().findViewById(android.R.id.content);
        mParent = (ViewGroup) getParent();
        mIndex = mParent.indexOfChild(this);
        mParams = getLayoutParams();
        mParent.removeView(this);
        content.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public boolean exitFullScreen() {
        if (!mFullScreen) return false;
        mFullScreen = false;
        ((ViewGroup) getParent()).removeView(this);
        mParent.addView(this, mIndex, mParams);
        return true;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }
}
