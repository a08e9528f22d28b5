/*
 * Checks the three lesson screens opened from MainActivity's buttons. Each screen loads its
 * episode list from the server, plays its first cached video and stores that url in its own
 * preferences file. open starts the server, clicks the button and builds the started activity from
 * the captured intent. firstVideo and both tests rely on that.
 */
package com.jalvivan.aigos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvivan.aigos.event.ApiAddress;
import com.jalvivan.aigos.ui.activity.AdvancedMasterActivity;
import com.jalvivan.aigos.ui.activity.ExcitingEventActivity;
import com.jalvivan.aigos.ui.activity.GettingStartedActivity;
import com.jalvivan.aigos.ui.activity.MainActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    private static <T extends Activity> T open(int button, Class<T> cls) {
        TestSupport.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The button may appear only after the main screen finishes loading, so the test waits for
        // it.
        assertTrue(TestSupport.idleUntil(() -> main.findViewById(button) != null));
        main.findViewById(button).performClick();
        // Robolectric records started activities instead of launching them, so the intent is used
        // by hand to build the next one.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String firstVideo(int button, Class<? extends Activity> cls, String prefs) {
        Activity a = open(button, cls);
        NiceVideoPlayer player = a.findViewById(R.id.video_player);
        assertTrue(TestSupport.idleUntil(() -> player.getUrl() != null));
        // The url being played must equal the one saved under videoUrl in the named preferences
        // file.
        assertEquals(player.getUrl(), a.getSharedPreferences(prefs, 0).getString("videoUrl", null));
        return player.getUrl();
    }

    private static boolean selected(RecyclerView rv, int i) {
        // A row counts as selected when its itemTextView_org child is visible.
        return rv.getChildAt(i).findViewById(R.id.itemTextView_org).getVisibility() == View.VISIBLE;
    }

    @Test
    public void lessonListsEpisodesPlaysCachedFirstThenTappedOne() throws Exception {
        Activity a = open(R.id.btn_started, GettingStartedActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        NiceVideoPlayer player = a.findViewById(R.id.video_player);
        // Three episodes are expected, and the player starts on the 277-3 video while the first
        // row is marked selected.
        assertTrue(TestSupport.idleUntil(() -> rv.getChildCount() == 3));
        assertEquals(ApiAddress.BASE_URL + "video/277-3.mp4", player.getUrl());
        assertTrue(TestSupport.hasText(player, "做眼与两眼活棋"));
        assertTrue(TestSupport.hasText(rv.getChildAt(2), "3"));
        assertTrue(selected(rv, 0));
        TestSupport.shot(a, "lesson");
        // Tapping the second row moves the mark to it and switches the player to 277-2 with that
        // episode's title.
        rv.getChildAt(1).performClick();
        assertTrue(TestSupport.idleUntil(() -> selected(rv, 1) && !selected(rv, 0)));
        assertEquals(ApiAddress.BASE_URL + "video/277-2.mp4", player.getUrl());
        assertTrue(TestSupport.hasText(player, "学会提掉对方棋子"));
    }

    @Test
    public void advancedAndEventLessonsPlayTheirOwnListsCachedFirstVideo() {
        // Each screen plays its own list's first video, read back from its own preferences file.
        assertEquals(ApiAddress.BASE_URL + "video/278-2.mp4", firstVideo(R.id.btn_advanced, AdvancedMasterActivity.class, "advan_video"));
        assertEquals(ApiAddress.BASE_URL + "video/279-2.mp4", firstVideo(R.id.btn_event, ExcitingEventActivity.class, "exciting_video"));
    }
}
