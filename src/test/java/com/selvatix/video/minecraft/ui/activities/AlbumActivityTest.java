/*
 * Opens AlbumActivity for category "7" against the local server and waits for the first page. It
 * then scrolls to load the next page, up to 25 items in all, taps the right-hand video of the
 * second child and checks the extras on the VideoPlayActivity intent.
 */
package com.selvatix.video.minecraft.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selvatix.video.minecraft.TestSupport;
import com.selvatix.video.vainglory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    @Test
    public void listsPagesAndOpensVideo() {
        TestSupport.startServer();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("categoryid", "7");
        AlbumActivity a = Robolectric.buildActivity(AlbumActivity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.listRv);
        // The first page gives 11 children and the second brings the list to 14; these counts
        // follow the server data and the list layout.
        TestSupport.waitUntil(() -> rv.getChildCount() == 11);
        rv.scrollToEnd();
        TestSupport.waitUntil(() -> rv.getChildCount() == 14);
        // pageLoader counts loaded items, not list children, which is why it reads 25 while the
        // list has 14 children.
        assertEquals(25, a.pageLoader.getCount());

        // The second child's right-hand image opens the video with its appid and title.
        rv.getChildAt(1).findViewById(R.id.videoImgRight).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("appid"));
        assertEquals("虚荣进阶教学 第2期", next.getStringExtra("title"));
    }
}
