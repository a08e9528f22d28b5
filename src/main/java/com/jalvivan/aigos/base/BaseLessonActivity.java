/*
 * Sets up a lesson screen. initLesson wires the title bar, a video player and a six-column grid of
 * entries, then observes a LiveData of PieceBean. Each emission refills the grid, selects the
 * first entry, and sets up the player with a URL cached in SharedPreferences under videoUrl,
 * titled with the first entry's description. Tapping an entry sets the player up again with that
 * entry's content and description. Subclasses must call initLesson after setting a layout that
 * contains the looked-up ids.
 */
package com.jalvivan.aigos.base;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivan.aigos.Bean.PieceBean;
import com.jalvivan.aigos.R;
import com.jalvivan.aigos.adapter.RvAdapter;
import com.jalvivan.aigos.util.UITools;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

/**
 * Lesson screen: plays the cached first video of its list and shows the entries as numbered
 * episodes; tapping an episode plays it.
 */
public abstract class BaseLessonActivity<DB extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<DB, VM> {
    private NiceVideoPlayer mNiceVideoPlayer;
    private RvAdapter mAdapter = new RvAdapter();

    protected void initLesson(String title, LiveData<PieceBean> pieceBean, String prefs) {
        UITools.makeStatusBarTransparent(this);
        UITools.setMIUI(this, true);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        mNiceVideoPlayer = findViewById(R.id.video_player);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(price -> play(price.getContent(), price.getStDesc()));
        // The observer is tied to this activity, so it receives values only while the activity is
        // started and is removed once it is destroyed.
        pieceBean.observe(this, bean -> {
            mAdapter.setSelectedPosition(0);
            mAdapter.setData(bean.getPrice());
            // The first play uses the cached URL rather than the first entry's content. If nothing
            // is stored under videoUrl, setUp receives null.
            play(getSharedPreferences(prefs, MODE_PRIVATE).getString("videoUrl", null), bean.getPrice().get(0).getStDesc());
        });
    }

    private void play(String url, String title) {
        mNiceVideoPlayer.setPlayerType(222);
        mNiceVideoPlayer.setUp(url, null);
        // A new controller is made on every call, so each play shows its own title.
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        mNiceVideoPlayer.setController(controller);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player held by the shared manager each time the screen stops, so playback
        // does not go on after the user leaves.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
