/*
 * Plays the tutorial video picked on the list screen. The item arrives as a sticky LiveEventBus
 * event of PieceBean.Price, so a value posted right after this activity was started is still
 * delivered. Its content is handed to the player as the source and its description becomes the
 * controller title. The player switches to full screen shortly after setup. NiceVideoPlayerManager
 * releases the player when the screen stops and gets first chance at the back key.
 */
package com.jalvivan.aigos.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jalvivan.aigos.App;
import com.jalvivan.aigos.Bean.PieceBean;
import com.jalvivan.aigos.R;
import com.jalvivan.aigos.util.UITools;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class VideoActivity extends AppCompatActivity {
    private NiceVideoPlayer mNiceVideoPlayer;
    private ImageView imageView;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        UITools.makeStatusBarTransparent(this);
        UITools.setMIUI(this, true);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("热门教程");
        imageView = findViewById(R.id.image_back_guanyu);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Observing with this activity as lifecycle owner delivers the last posted item on
        // subscribe and again for each later post while active, and each delivery repeats the
        // whole player setup.
        LiveEventBus.get(PieceBean.Price.class)
                .observeSticky(this, price -> {
                    Log.e("TAG", "VideoActivity: " + new Gson().toJson(price));
                    mNiceVideoPlayer = findViewById(R.id.videoView_video);
                    mNiceVideoPlayer.setPlayerType(222); // IjkPlayer or MediaPlayer
                    mNiceVideoPlayer.setUp(price.getContent(), null);
                    // Full screen is entered 180 ms later on the main looper instead of during
                    // setup.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mNiceVideoPlayer.enterFullScreen();
                        }
                    }, 180);
                    // Inside the lambda, this is the activity, which serves as the controller's
                    // context.
                    TxVideoPlayerController controller = new TxVideoPlayerController(this);
                    controller.setTitle(price.getStDesc());
                    // Glide uses the application context here, so the request is not bound to this
                    // activity's lifecycle.
                    Glide.with(App.getContext())
                            .load("")
                            .placeholder(R.color.black)
                            .into(controller.imageView());
                    mNiceVideoPlayer.setController(controller);
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing on stop ends playback when the screen leaves the foreground.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the manager consumes the back key, the activity stays open; otherwise the default
        // back handling finishes it.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }
}
