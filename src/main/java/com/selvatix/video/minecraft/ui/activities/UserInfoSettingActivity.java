/*
 * Edits one user field chosen by the "editType" extra: 1 is the nickname, 2 the description, and
 * any other value the password. onCreate shows only the matching layout and attaches an
 * InputLimitWatcher with that field's length cap. Confirm shows a progress dialog, starts a
 * DialogTimeoutTask thread and sends the request through send. send signs the URL with the current
 * uid and token and issues an uncached GET. Each result callback is built with this activity, and
 * refreshToken routes a new login through UserInfoSettingCallback.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.bussiness.prefs.PrefsManager;
import com.selvatix.video.minecraft.bussiness.user.ScheduledTaskManager;
import com.selvatix.video.minecraft.utils.ToastUtils;
import com.selvatix.video.minecraft.utils.common.FileNameHelper;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.HttpRequest;
import com.selvatix.video.minecraft.utils.http.ResponseCallback;
import com.selvatix.video.minecraft.utils.http.codec.ParamSigner;
import com.selvatix.video.minecraft.utils.http.impl.CachedHttpRequester;
import com.selvatix.video.vainglory.R;

import java.util.HashMap;

/**
 * 修改昵称(editType 1)、个人简介(2)或密码(3)
 */
public class UserInfoSettingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The caps are in characters and go to the watchers: 12 for the nickname, 50 for the
	 * description, 16 for each password field.
	 */
	private static final int NICKNAME_MAX = 12;
	private static final int DESC_MAX = 50;
	private static final int PASSWORD_MAX = 16;

	ProgressDialog progressDialog;
	TextView remainCountText;
	EditText nicknameEdit;
	EditText descEdit;
	EditText passwordEdit;
	EditText rePasswordEdit;
	/**
	 * Read again in onClick, so the confirm path sends the same field that onCreate displayed.
	 */
	int editType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info_setting);
		// A missing extra defaults to 1, the nickname editor.
		editType = getIntent().getIntExtra("editType", 1);
		nicknameEdit = (EditText) findViewById(R.id.nicknameEdit);
		descEdit = (EditText) findViewById(R.id.descEdit);
		passwordEdit = (EditText) findViewById(R.id.passwordEdit);
		rePasswordEdit = (EditText) findViewById(R.id.rePasswordEdit);
		Button confirmBtn = (Button) findViewById(R.id.userInfoConfirmBtn);
		confirmBtn.setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.user_submitting));
		TextView title = (TextView) findViewById(R.id.userInfoTitle);
		if (editType == 1) {
			title.setText(R.string.user_nickname);
			findViewById(R.id.nicknameLayout).setVisibility(View.VISIBLE);
			// Text fields pass 0 and password fields pass 1 as the second argument; each watcher
			// also gets its cap, the confirm button and its clear view, if any.
			nicknameEdit.addTextChangedListener(new InputLimitWatcher(this, 0, nicknameEdit, NICKNAME_MAX, confirmBtn, clearView(R.id.nicknameClear)));
		} else if (editType == 2) {
			title.setText(R.string.user_desc);
			findViewById(R.id.descLayout).setVisibility(View.VISIBLE);
			// 只有简介显示剩余字数
			remainCountText = (TextView) findViewById(R.id.remainCountText);
			// The counter starts at the full 50 before anything is typed.
			remainCountText.setText(String.valueOf(DESC_MAX));
			// The description has no clear control, so null is passed.
			descEdit.addTextChangedListener(new InputLimitWatcher(this, 0, descEdit, DESC_MAX, confirmBtn, null));
		} else {
			title.setText(R.string.user_password);
			findViewById(R.id.passwordLayout).setVisibility(View.VISIBLE);
			// Password and confirmation each get their own watcher with the same 16-character cap.
			passwordEdit.addTextChangedListener(new InputLimitWatcher(this, 1, passwordEdit, PASSWORD_MAX, confirmBtn, clearView(R.id.passwordClear)));
			rePasswordEdit.addTextChangedListener(new InputLimitWatcher(this, 1, rePasswordEdit, PASSWORD_MAX, confirmBtn, clearView(R.id.rePasswordClear)));
		}
	}

	/**
	 * Looks up a clear control and routes its clicks to onClick, where its id picks which field to
	 * empty.
	 */
	private RelativeLayout clearView(int id) {
		RelativeLayout view = (RelativeLayout) findViewById(id);
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.nicknameClear:
				nicknameEdit.getText().clear();
				break;
			case R.id.passwordClear:
				passwordEdit.getText().clear();
				break;
			case R.id.rePasswordClear:
				rePasswordEdit.getText().clear();
				break;
			case R.id.userInfoConfirmBtn:
				progressDialog.show();
				// The dialog shows first, then the timeout thread starts, then the request for the
				// current editType goes out.
				new Thread(new DialogTimeoutTask(this)).start();
				if (editType == 1) {
					updateUserInfo(nicknameEdit.getText().toString(), null);
				} else if (editType == 2) {
					updateUserInfo(null, descEdit.getText().toString());
				} else {
					// Both values go as typed; whether they match is not checked here.
					updatePassword(passwordEdit.getText().toString(), rePasswordEdit.getText().toString());
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 登录过期时重新登录，成功后由UserInfoSettingCallback重发本次修改
	 */
	void refreshToken() {
		// If login returns false, the attempt fails at once with modify_failed.
		if (!ScheduledTaskManager.getInstance().login(new UserInfoSettingCallback(this))) {
			ToastUtils.showToast(R.string.modify_failed);
		}
	}

	/**
	 * 为null的项不提交
	 */
	void updateUserInfo(String nickname, String desc) {
		// A field left null is not sent; each caller here passes exactly one value.
		HashMap<String, Object> params = loginParams();
		if (nickname != null) {
			params.put("nickname", nickname);
		}
		if (desc != null) {
			params.put("desc", desc);
		}
		send(ApiUrls.getUpdateUserInfoUrl(), params, new UserInfoUpdateCallback(this));
	}

	void updatePassword(String password, String rePassword) {
		HashMap<String, Object> params = loginParams();
		// Both passwords go through FileNameHelper.encode before sending, while the callback gets
		// the password as typed and the stored account number, or "" if none is stored.
		params.put("password", FileNameHelper.encode(password));
		params.put("repassword", FileNameHelper.encode(rePassword));
		send(ApiUrls.getSetPwdUrl(), params,
				new PasswordUpdateCallback(this, password, PrefsManager.getInstance().getString("accountnumber", "")));
	}

	private HashMap<String, Object> loginParams() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// uid and token are read on every call, so a resend after refreshToken uses the new token.
		params.put("uid", ScheduledTaskManager.getInstance().getUid());
		params.put("token", ScheduledTaskManager.getInstance().getToken());
		return params;
	}

	private void send(String url, HashMap<String, Object> params, ResponseCallback<?> callback) {
		HttpRequest request = new HttpRequest();
		// ParamSigner.sign builds the final URL from the base URL and the params, and the request
		// then goes out as a GET.
		request.setUrl(ParamSigner.sign(this, url, params));
		// Caching is turned off for these updates.
		request.setCacheEnabled(false);
		new CachedHttpRequester().get(request, callback);
	}
}
