/*
 * Drives SearchActivity through the search box and button against the local server. It runs a
 * blank query, a two-result query, a query whose results span pages and one with no results. It
 * checks list children, the result tip, how many video_search requests reach the server and which
 * state views show.
 */
package com.selvatix.video.minecraft.ui.activities;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvatix.host.ApiServer;
import com.selvatix.video.minecraft.TestSupport;
import com.selvatix.video.vainglory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchShowsUsersAndNextPageOnScroll() {
        TestSupport.startServer();
        SearchActivity a = Robolectric.setupActivity(SearchActivity.class);
        EditText edit = a.findViewById(R.id.searchEdit);
        View btn = a.findViewById(R.id.searchBtn);
        RecyclerView rv = a.findViewById(R.id.searchRv);
        TextView tip = a.findViewById(R.id.searchResultTip);
        // Requests are counted as a difference, since earlier tests may have used the same server.
        int sent = ApiServer.received("video_search").size();
        // A blank query is not sent; the sent + 1 assertion below covers both clicks.
        edit.setText("  ");
        btn.performClick();
        edit.setText("萌新");
        btn.performClick();
        // The wait needs the button enabled again as well as the rows, so it waits for the search
        // to settle.
        TestSupport.waitUntil(() -> rv.getChildCount() == 2 && btn.isEnabled());
        assertEquals("搜索结果共2个", tip.getText().toString());
        assertEquals(sent + 1, ApiServer.received("video_search").size());
        assertEquals("阿光", ((TextView) rv.getChildAt(1).findViewById(R.id.searchUserName)).getText().toString());

        edit.setText("虚荣高手");
        btn.performClick();
        // The first page shows 20 children. Scrolling to the end loads the rest, 25 in all, and
        // the tip then shows the full total.
        TestSupport.waitUntil(() -> rv.getChildCount() == 20 && btn.isEnabled());
        rv.scrollToEnd();
        TestSupport.waitUntil(() -> rv.getChildCount() == 25);
        assertEquals("搜索结果共25个", tip.getText().toString());

        edit.setText("没有这个人");
        btn.performClick();
        // With no results, only the empty view shows, without its action button, and the failed
        // view stays gone.
        TestSupport.waitUntil(() -> a.findViewById(R.id.stateEmptyLayout).isShown());
        assertEquals(View.GONE, a.findViewById(R.id.stateFailedLayout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.stateEmptyAction).getVisibility());
    }
}
