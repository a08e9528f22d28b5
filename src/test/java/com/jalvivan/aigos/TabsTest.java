/*
 * Drives MainActivity's tabs against the local server. The home tab logs in and stores a token
 * that later requests send, the problems list opens a video, and the mine tab opens the about and
 * agreement screens. start and next share one pattern: click, idle the main looper until a view or
 * a started intent appears, then check the intent's target.
 */
package com.jalvivan.aigos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apistub.ApiServer;

import com.jalvivan.aigos.event.ApiAddress;
import com.jalvivan.aigos.remote.RetrofitManager;
import com.jalvivan.aigos.ui.activity.AboutActivity;
import com.jalvivan.aigos.ui.activity.MainActivity;
import com.jalvivan.aigos.ui.activity.UserAgreementActivity;
import com.jalvivan.aigos.ui.activity.VideoActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private MainActivity start(int tab, int view) {
        TestSupport.startServer();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(tab).performClick();
        // A tab may build its views only after the click, so the test waits until the given view
        // exists.
        assertTrue(TestSupport.idleUntil(() -> a.findViewById(view) != null));
        return a;
    }

    private Intent next(MainActivity a, Class<?> cls) {
        // peek does not consume the intent; getNext then takes it, so a later call sees the one
        // after it.
        assertTrue(TestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void loginSavesTokenAndLaterRequestsSendIt() throws Exception {
        // a new process: the client's interceptor is bound to this test's App, not an earlier one
        Field client = RetrofitManager.class.getDeclaredField("sInstance");
        // With the static instance cleared, RetrofitManager builds a new client the next time it
        // is used.
        client.setAccessible(true);
        client.set(null, null);
        MainActivity a = start(R.id.tab_home, R.id.tv_base_hot);
        SharedPreferences sp = a.getSharedPreferences("sp", Context.MODE_PRIVATE);
        // Login runs at start and stores its token under result_token in the sp preferences.
        assertTrue(TestSupport.idleUntil(() -> !sp.getString("result_token", "").isEmpty()));
        TextView hot = a.findViewById(R.id.tv_base_hot);
        assertTrue(TestSupport.idleUntil(() -> hot.getText().length() > 0));
        TestSupport.shot(a, "main");
        a.findViewById(R.id.tab_problem).performClick();
        // The tab switch makes a new request, whose Authorization header the server records; it
        // must equal the saved token.
        assertTrue(TestSupport.idleUntil(() -> sp.getString("result_token", "").equals(ApiServer.lastAuthorization)));
    }

    @Test
    public void problemsTabShowsEntriesAndOpensVideo() throws Exception {
        MainActivity a = start(R.id.tab_problem, R.id.recycler_view_problem);
        RecyclerView rv = a.findViewById(R.id.recycler_view_problem);
        assertTrue(TestSupport.idleUntil(() -> rv.getChildCount() == 3));
        TestSupport.shot(a, "problems");
        rv.getChildAt(0).performClick();
        VideoActivity v = Robolectric.buildActivity(VideoActivity.class, next(a, VideoActivity.class)).setup().get();
        NiceVideoPlayer player = v.findViewById(R.id.videoView_video);
        assertTrue(TestSupport.idleUntil(() -> player.getUrl() != null));
        // The first problem row must open the 281-3 video.
        assertEquals(ApiAddress.BASE_URL + "video/281-3.mp4", player.getUrl());
    }

    @Test
    public void mineTabOpensAboutAndAgreement() throws Exception {
        MainActivity a = start(R.id.tab_mine, R.id.tv_about);
        TestSupport.shot(a, "mine");
        a.findViewById(R.id.tv_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next(a, AboutActivity.class)).setup().get();
        // The version line is the fixed prefix followed by BuildConfig.VERSION_NAME.
        assertEquals("版本 " + BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        TestSupport.shot(about, "about");
        // Robolectric never moves to AboutActivity on its own, so the main activity can still be
        // clicked.
        a.findViewById(R.id.tv_agreement).performClick();
        Intent intent = next(a, UserAgreementActivity.class);
        // The agreement url travels as the url extra, and the WebView must load exactly that url.
        assertEquals(ApiAddress.BASE_URL + "agreement.html", intent.getStringExtra("url"));
        UserAgreementActivity u = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("url"), shadowOf((WebView) u.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
