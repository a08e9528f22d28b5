/*
 * Static helpers for an activity's window. One lets content draw under a transparent status bar,
 * one picks the shade of the bar's icons, and one pushes a title view down by the bar's height.
 * The first and last are meant to be used together, so content reaches under the bar without being
 * covered by it.
 */
package com.jalvivan.aigos.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class UITools {

    /**
     * Lays the content under a transparent status bar.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        // LAYOUT_FULLSCREEN lets the layout extend behind the status bar, and LAYOUT_STABLE keeps
        // the insets constant while bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark status bar icons when dark is true, light ones otherwise.
     */
    public static void setMIUI(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; every other flag already set, such as those from
        // makeStatusBarTransparent, is kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Pads the view by the status bar's height, so its top stays below the bar.
     */
    public static void fitTitleBar(Activity activity, View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives id 0, and then no padding is added.
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // Adds to the existing top padding, so calling this twice on one view pads it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
