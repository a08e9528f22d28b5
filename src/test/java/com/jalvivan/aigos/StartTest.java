/*
 * Starts the app the way the launcher does. It checks that the home screen shows the three newest
 * news titles and the four tab labels, then saves a screenshot.
 */
package com.jalvivan.aigos;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The README's start: the app from its launcher against the stand-in server, with a screenshot. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTabsAndHomeSections() throws Exception {
        TestSupport.startServer();
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolving the class from the launch intent ties the test to the manifest's launcher
        // entry instead of to a named activity.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(cls, launch).setup().get();
        View root = main.getWindow().getDecorView();
        String[] newest = {"围棋进阶：官子次序", "经典对局：耳赤之局", "基础知识：劫"};
        // All three titles must be shown at once; idleUntil keeps running the main looper until
        // they are.
        assertTrue(TestSupport.idleUntil(() -> Arrays.stream(newest).allMatch(t -> TestSupport.hasText(root, t))));
        for (String tab : new String[]{"首页", "对弈", "习题", "我的"}) assertTrue(TestSupport.hasText(root, tab));
        TestSupport.shot(main, "start");
    }
}
