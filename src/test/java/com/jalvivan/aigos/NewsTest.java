/*
 * Opens the more-news list for type 171 against the local server and checks its rows. The first
 * row must use ShowNewsHolder and the third NewsHolder, each showing its title from the server.
 * Tapping a row must start VideoActivity.
 */
package com.jalvivan.aigos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lemon.view.RefreshRecyclerView;

import com.jalvivan.aigos.remote.NewsHolder;
import com.jalvivan.aigos.remote.ShowNewsHolder;
import com.jalvivan.aigos.ui.activity.MoreNewsZorActivity;
import com.jalvivan.aigos.ui.activity.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void moreNewsListsItsTypeFirstThroughShowNewsHolder() throws Exception {
        TestSupport.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreNewsZorActivity.class).putExtra("type", 171);
        MoreNewsZorActivity a = Robolectric.buildActivity(MoreNewsZorActivity.class, intent).setup().get();
        RefreshRecyclerView list = a.findViewById(R.id.recycler_view_more_zx);
        RecyclerView rv = list.getRecyclerView();
        // Waits for three rows, a stopped refresh spinner and a loaded image in the first row, so
        // the screenshot shows the filled list.
        assertTrue(TestSupport.idleUntil(() -> rv.getChildCount() == 3 && !list.isRefreshing()
                && ((ImageView) rv.getChildAt(0).findViewById(R.id.image_zx_img_one)).getDrawable() != null));
        assertTrue(rv.findViewHolderForAdapterPosition(0) instanceof ShowNewsHolder);
        assertTrue(rv.findViewHolderForAdapterPosition(2) instanceof NewsHolder);
        assertTrue(TestSupport.hasText(rv.getChildAt(0), "围棋进阶：官子次序"));
        assertTrue(TestSupport.hasText(rv.getChildAt(2), "对付大模样的两种办法"));
        TestSupport.shot(a, "news");
        rv.getChildAt(1).performClick();
        // Only the target of the started intent is checked; VideoActivity itself is never built.
        assertEquals(VideoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
