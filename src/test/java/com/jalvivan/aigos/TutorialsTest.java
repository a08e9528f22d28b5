/*
 * Covers TutorialsMoreActivity: its list from the server with the end-of-list footer and pull to
 * refresh, a reply held back by a TestScheduler, and the video screen's full-screen and back
 * handling. pull calls SwipeRefreshLayout's private listener by reflection. The second test swaps
 * RxJava's IO scheduler and resets it in finally, even when an assertion fails.
 */
package com.jalvivan.aigos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lemon.view.RefreshRecyclerView;

import com.jalvivan.aigos.event.ApiAddress;
import com.jalvivan.aigos.ui.activity.TutorialsMoreActivity;
import com.jalvivan.aigos.ui.activity.VideoActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {

    private TutorialsMoreActivity open() throws Exception {
        TestSupport.startServer();
        TutorialsMoreActivity a = Robolectric.buildActivity(TutorialsMoreActivity.class).setup().get();
        // the list is filled from the server's answer, at the earliest 500 ms after start
        for (int i = 0; i < 100 && a.price.getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    @Test
    public void listsTutorialsNewestFirstAndEndsRefreshAndLoadMore() throws Exception {
        TutorialsMoreActivity a = open();
        RefreshRecyclerView list = a.findViewById(R.id.recycler_view_more_jc);
        RecyclerView rv = list.getRecyclerView();
        // The footer text shows that loading more has finished.
        assertTrue(TestSupport.idleUntil(() -> TestSupport.hasText(rv, "没有更多了") && !list.isRefreshing()));
        assertEquals(4, rv.getAdapter().getItemCount());
        assertTrue(TestSupport.hasText(rv.getChildAt(0), "定式讲解：星位点三三"));
        assertTrue(TestSupport.hasText(rv.getChildAt(2), "手筋讲解：倒扑"));
        pull(list);
        assertTrue(TestSupport.idleUntil(() -> !list.isRefreshing()));
        // The count is still 4 after a pull, so a refresh replaces the items instead of appending
        // to them.
        assertEquals(4, rv.getAdapter().getItemCount());
        TestSupport.shot(a, "tutorials");
        rv.getChildAt(1).performClick();
        assertEquals(VideoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLateAnswerStillFillsTheListAndAPullAsksTheServerAgain() throws Exception {
        TestSupport.startServer();
        TestScheduler held = new TestScheduler();
        // Every IO subscription now goes to held, which runs nothing until triggerActions is
        // called.
        RxJavaPlugins.setIoSchedulerHandler(s -> held);
        try {
            TutorialsMoreActivity a = Robolectric.buildActivity(TutorialsMoreActivity.class).setup().get();
            RecyclerView rv = ((RefreshRecyclerView) a.findViewById(R.id.recycler_view_more_jc)).getRecyclerView();
            // 600 ms of looper time passes the 500 ms start delay while the reply is still held
            // back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertFalse(TestSupport.hasText(rv, "定式讲解：星位点三三"));
            held.triggerActions(); // the server answers only now
            assertTrue(TestSupport.idleUntil(() -> TestSupport.hasText(rv, "定式讲解：星位点三三")));

            // here the first request never answers, and a pull asks again
            TutorialsMoreActivity b = Robolectric.buildActivity(TutorialsMoreActivity.class).setup().get();
            RefreshRecyclerView list = b.findViewById(R.id.recycler_view_more_jc);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // b's first request is already queued on held, which is never triggered again, so only
            // the request made by the pull can fill the list.
            RxJavaPlugins.setIoSchedulerHandler(null);
            pull(list);
            assertTrue(TestSupport.idleUntil(() -> TestSupport.hasText(list.getRecyclerView(), "定式讲解：星位点三三") && !list.isRefreshing()));
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** A pull ends in the refresh listener once the spinner's animation ends, which needs real frames. */
    private static void pull(RefreshRecyclerView list) throws Exception {
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        // Setting refreshing first makes isRefreshing true, as after a real pull; the listener is
        // then expected to clear it.
        list.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(list)).onRefresh();
    }

    @Test
    public void videoPlaysTheTappedEntryFullScreenAndBackLeavesFullScreenFirst() throws Exception {
        TutorialsMoreActivity a = open();
        RecyclerView rv = ((RefreshRecyclerView) a.findViewById(R.id.recycler_view_more_jc)).getRecyclerView();
        assertTrue(TestSupport.idleUntil(() -> rv.getChildCount() > 1));
        rv.getChildAt(1).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        VideoActivity v = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        NiceVideoPlayer player = v.findViewById(R.id.videoView_video);
        // The video screen switches to full screen by itself after it starts.
        assertTrue(TestSupport.idleUntil(player::isFullScreen));
        assertEquals(ApiAddress.BASE_URL + "video/280-1.mp4", player.getUrl());
        assertTrue(TestSupport.hasText(player, "小目低挂的基本下法"));
        TestSupport.shot(v, "video");
        // The first back press only leaves full screen; the second finishes the activity.
        v.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(v.isFinishing());
        v.onBackPressed();
        assertTrue(v.isFinishing());
    }
}
