/*
 * Exercises three user screens: pushed messages in UserMessageActivity, recommended apps in
 * UserMoreActivity and the player's downloads in DownloadManagerActivity. Messages arrive as JPush
 * broadcasts and are stored in prefs under "messages" as a JSON array, each with a read state. The
 * more-apps test downloads the APK of a download-type entry through the local server. The
 * downloads test creates an entry through the player's DownloadManager and checks the adapter's
 * row.
 */
package com.selvatix.video.minecraft.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvatix.host.ApiServer;
import com.selvatix.video.minecraft.TestSupport;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.b.ActionParser;
import com.selvatix.video.minecraft.bussiness.dir.DownloadDirManager;
import com.selvatix.video.minecraft.bussiness.prefs.PrefsManager;
import com.selvatix.video.minecraft.utils.common.FileNameHelper;
import com.selvatix.video.vainglory.R;
import com.youku.service.download.DownloadInfo;
import com.youku.service.download.DownloadManager;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    /** 推送 3 条消息（另一条内容为空，不保存）→ 3 行未读；点第 2 条 → 已读；清空 → 确认 → 全部删除 */
    @Test
    public void pushedMessagesReadAndCleared() throws Exception {
        // Four broadcasts are sent, one of them with an empty message.
        for (String text : new String[] {"x", "", "y", "z"}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                    .putExtra(JPushInterface.EXTRA_TITLE, "标题" + text).putExtra(JPushInterface.EXTRA_MESSAGE, text));
        }
        // Runs the queued broadcasts before the activity reads the stored messages.
        TestSupport.idle();
        UserMessageActivity activity = Robolectric.setupActivity(UserMessageActivity.class);
        ListView list = activity.findViewById(R.id.msgList);
        // Idles again so the list lays out its rows.
        TestSupport.idle();
        assertEquals(3, list.getChildCount());
        assertEquals("y", ((TextView) list.getChildAt(1).findViewById(R.id.msgContent)).getText().toString());
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.msgInfo)).getText().toString().endsWith("未读"));

        list.getChildAt(1).performClick();
        JSONArray stored = new JSONArray(PrefsManager.getInstance().getString("messages", ""));
        // Clicking the second row sets state 1 on the stored message at the same index, while the
        // first stays 0.
        assertEquals(1, stored.getJSONObject(1).getInt("state"));
        assertEquals(0, stored.getJSONObject(0).getInt("state"));
        TestSupport.idle();
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.msgInfo)).getText().toString().endsWith("已读"));

        // The right button asks for confirmation; confirming removes every row and leaves an empty
        // array in prefs.
        activity.findViewById(R.id.rightBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirmBtn).performClick();
        TestSupport.idle();
        assertEquals(0, list.getChildCount());
        assertEquals("[]", PrefsManager.getInstance().getString("messages", ""));
    }

    /** 推荐应用 4 个；点下载类的一个 → 安装包下载完成 */
    @Test
    public void moreAppsListedAndDownloaded() {
        TestSupport.startServer();
        ApiServer.reset();
        ListView list = Robolectric.setupActivity(UserMoreActivity.class).findViewById(R.id.moreList);
        TestSupport.waitUntil(() -> list.getChildCount() == 4);
        View row = null;
        for (int i = 0; i < 4; i++) {
            // Each row's tag is its KyxDaData, and a type=2 action marks a download entry. If
            // several match, the last one is used.
            if (((KyxDaData) list.getChildAt(i).getTag()).getAction().startsWith("type=2")) {
                row = list.getChildAt(i);
            }
        }
        row.performClick();
        // The expected file is named after the last path segment of the action's URL, in the
        // downloads directory. The download counts as done when its length equals the size given
        // in the action.
        KyxDaDetail detail = ActionParser.parseDetail(((KyxDaData) row.getTag()).getAction());
        File apk = new File(DownloadDirManager.getInstance().resolveDir("/downloads"), FileNameHelper.getFileName(detail.getUrl()));
        TestSupport.waitUntil(() -> apk.length() == detail.getSize());
    }

    /** 播放器建的下载 → 列出，下载完成后列表刷新为已下载 */
    @Test
    public void downloadsListedAndRefreshed() {
        DownloadManagerActivity activity = Robolectric.setupActivity(DownloadManagerActivity.class);
        ListView list = activity.findViewById(R.id.downloadList);
        // A nanoTime id keeps this entry distinct from any already listed.
        String id = "v" + System.nanoTime();
        DownloadManager.getInstance().createDownload(id, "教学视频", null);
        TestSupport.idle();
        ListAdapter adapter = list.getAdapter();
        // The adapter is searched for the new id, since its position among other downloads is not
        // fixed.
        int pos = 0;
        while (!((DownloadInfo) adapter.getItem(pos)).videoid.equals(id)) {
            pos++;
        }
        // A fresh row is built from the adapter rather than read from the laid-out list.
        View row = adapter.getView(pos, null, list);
        assertEquals("教学视频", ((TextView) row.findViewById(R.id.downloadName)).getText().toString());
        assertEquals("已下载", ((TextView) row.findViewById(R.id.downloadState)).getText().toString());
    }
}
