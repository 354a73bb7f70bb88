/*
 * Tests UserInfoSettingActivity across its edit types, using 1 for nickname, 2 for description and
 * 3 for password. Each test starts with a reset server, a saved login for account 10086 with token
 * tok10086, and a stored account number. The tests check the server's account record, what is
 * saved in prefs, result codes, toasts, follow-on screens and the input limits of the edit fields.
 */
package com.selvatix.video.minecraft.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoSettingActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ApiServer.reset();
        // The submit requests use this login; the nickname test replaces its token.
        ScheduledTaskManager.getInstance().saveLogin("10086", "tok10086");
        PrefsManager.getInstance().put("accountnumber", "13800000001");
    }

    /**
     * Each call builds and sets up a new activity for the given edit type.
     */
    private static UserInfoSettingActivity open(int editType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoSettingActivity.class);
        return Robolectric.buildActivity(UserInfoSettingActivity.class, intent.putExtra("editType", editType)).setup().get();
    }

    /** 令牌过期时先重新登录再提交；昵称存到替身，返回 522222 */
    @Test
    public void savesNicknameAfterRenewal() {
        ScheduledTaskManager.getInstance().saveLogin("10086", "stale");
        // The stored password is the MD5 digest from FileNameHelper.encode, the same form the
        // server holds.
        PrefsManager.getInstance().put("password", FileNameHelper.encode("123456"));
        UserInfoSettingActivity a = open(1);
        // Text is appended to the Editable, so any text watchers on the field see the change.
        a.nicknameEdit.getText().append("新名字");
        a.findViewById(R.id.userInfoConfirmBtn).performClick();
        TestSupport.waitUntil(a::isFinishing);
        assertEquals("新名字", ApiServer.account("10086").get("nickname").getAsString());
        // 522222 is the result code the caller receives after the nickname is saved.
        assertEquals(522222, shadowOf(a).getResultCode());
        assertEquals(a.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
    }

    /** 新密码存到替身和设置（密文），打开修改成功页 */
    @Test
    public void changesPassword() {
        UserInfoSettingActivity a = open(3);
        a.passwordEdit.getText().append("654321");
        a.rePasswordEdit.getText().append("654321");
        a.findViewById(R.id.userInfoConfirmBtn).performClick();
        TestSupport.waitUntil(a::isFinishing);
        // Neither the server nor prefs hold the plain password, only its hex digest.
        String encoded = FileNameHelper.encode("654321");
        assertEquals(encoded, ApiServer.account("10086").get("password").getAsString());
        assertEquals(encoded, PrefsManager.getInstance().getString("password", ""));
        assertEquals(UpdatePwdSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** 断网时提交无应答：5秒后关闭进度框并提示检查网络 */
    @Test
    public void offlineChangeEndsWithNetworkWarning() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The null network and the failing server mode together leave the request unanswered.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ApiServer.setMode("set_pwd", "fail");
        UserInfoSettingActivity a = open(3);
        a.passwordEdit.getText().append("654321");
        a.rePasswordEdit.getText().append("654321");
        a.findViewById(R.id.userInfoConfirmBtn).performClick();
        TestSupport.waitUntil(() -> a.getString(R.string.check_network).equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog must already be closed when the warning shows.
        assertFalse(a.progressDialog.isShowing());
    }

    /** 简介第51个字被删去并提示；两项密码都满6位才可提交，清空后不可提交 */
    @Test
    public void inputLimits() {
        UserInfoSettingActivity d = open(2);
        d.descEdit.getText().append("一".repeat(50));
        // The cursor is put at the end, so the 51st character is typed after the first 50.
        d.descEdit.setSelection(50);
        d.descEdit.getText().append("二");
        assertEquals("一".repeat(50), d.descEdit.getText().toString());
        // With the limit reached, the remaining count reads 0.
        assertEquals("0", d.remainCountText.getText().toString());
        assertEquals(d.getString(R.string.error_user_desc_limit), ShadowToast.getTextOfLatestToast());

        UserInfoSettingActivity p = open(3);
        View button = p.findViewById(R.id.userInfoConfirmBtn);
        // With five and six characters, the button stays disabled until both fields have six.
        p.passwordEdit.getText().append("12345");
        p.rePasswordEdit.getText().append("123456");
        assertFalse(button.isEnabled());
        p.passwordEdit.getText().append("6");
        assertTrue(button.isEnabled());
        // Clearing empties the password field, disables the button again and hides the clear icon.
        p.findViewById(R.id.passwordClear).performClick();
        assertFalse(button.isEnabled());
        assertEquals(View.GONE, p.findViewById(R.id.passwordClear).getVisibility());
    }
}
