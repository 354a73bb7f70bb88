/*
 * Robolectric tests of UserSettingActivity against the local API server. One test checks that a
 * saved login loads and shows the profile, and that a captured photo is uploaded and its new
 * address is saved. The other checks that a login whose token the server rejects is renewed with
 * the saved account number and encoded password. setUp starts the server and reloads its data
 * before each test, so received requests, uploads and tokens changed by a login start fresh.
 */
package com.selvatix.video.minecraft.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.selvatix.host.ApiServer;
import com.selvatix.video.minecraft.TestSupport;
import com.selvatix.video.minecraft.bussiness.prefs.PrefsManager;
import com.selvatix.video.minecraft.bussiness.user.ScheduledTaskManager;
import com.selvatix.video.minecraft.utils.common.FileNameHelper;
import com.selvatix.video.vainglory.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ApiServer.reset();
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView in the activity's layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 有效登录 → 显示昵称和简介；拍照的头像 → 上传到替身并保存新头像地址 */
    @Test
    public void showsProfileAndUploadsAvatar() throws Exception {
        // The token is expected to be accepted; the second test differs in its stale token and
        // expects a login request.
        ScheduledTaskManager.getInstance().saveLogin("10086", "tok10086");
        UserSettingActivity a = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // The profile arrives from a request on another thread, so the test polls until userInfo
        // is set.
        TestSupport.waitUntil(() -> a.userInfo != null);
        assertEquals("测试玩家", text(a, R.id.nicknameText));
        assertEquals("喜欢虚荣", text(a, R.id.descText));

        a.findViewById(R.id.userAvatarLayout).performClick();
        a.actionDialog.findViewById(R.id.userCenterBtn2).performClick();
        // The test expects the second dialog button to select type 2 before any result is
        // delivered.
        assertEquals(2, a.dialogType);
        byte[] photo = {1, 2, 3, 4};
        // The photo file is written first, so it already exists when the RESULT_OK below is
        // delivered.
        Files.write(new File(UserSettingActivity.avatarDir, "head.jpg").toPath(), photo);
        // Answers the last started activity with RESULT_OK and no data intent.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, null);
        // Waits for both the upload and the new bigPic. The server names an uploaded picture
        // "avatar" + uid + "_" + a counter, so "avatar10086_" marks the new address.
        TestSupport.waitUntil(() -> ApiServer.uploaded("10086") != null && a.userInfo.getBigPic().contains("avatar10086_"));
        assertArrayEquals(photo, ApiServer.uploaded("10086"));
        assertEquals(a.userInfo.getBigPic(), ScheduledTaskManager.getInstance().getAvatar());
    }

    /** 令牌过期 → 用保存的账号和密码重新登录，保存新令牌后再显示 */
    @Test
    public void staleTokenRenewsLogin() {
        ScheduledTaskManager.getInstance().saveLogin("10086", "stale");
        PrefsManager.getInstance().put("accountnumber", "13800000001");
        // The password is saved in the form FileNameHelper.encode gives, not as plain text.
        PrefsManager.getInstance().put("password", FileNameHelper.encode("123456"));
        UserSettingActivity a = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        TestSupport.waitUntil(() -> a.userInfo != null);
        // Exactly one login request means the rejected token led to a single renewal.
        assertEquals(1, ApiServer.received("login").size());
        // The token saved locally must equal the one the server issued on that login.
        assertEquals(ApiServer.account("10086").get("token").getAsString(), ScheduledTaskManager.getInstance().getToken());
        assertEquals("测试玩家", text(a, R.id.nicknameText));
    }
}
