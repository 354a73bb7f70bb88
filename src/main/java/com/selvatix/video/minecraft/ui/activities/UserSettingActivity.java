package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.dir.DownloadDirManager;
import com.selvatix.video.minecraft.bussiness.user.ScheduledTaskManager;
import com.selvatix.video.minecraft.ui.widget.dialog.ChooseDialog;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.ToastUtils;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.HttpRequest;
import com.selvatix.video.minecraft.utils.http.ResponseCallback;
import com.selvatix.video.minecraft.utils.http.codec.ParamSigner;
import com.selvatix.video.minecraft.utils.http.impl.CachedHttpRequester;
import com.selvatix.video.vainglory.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 个人设置：头像、昵称、个人简介、修改密码
 */
public class UserSettingActivity extends BaseActivity implements View.OnClickListener {

	static final int REQUEST_UPDATE_PWD = 3;
	/** 拍照得到的头像(head.jpg)所在目录 */
	static String avatarDir;
	UserInfoBean userInfo;
	int dialogType;
	ChooseDialog actionDialog;
	private ImageView avatarImg;
	private TextView nicknameText;
	private TextView descText;
	private byte[] avatarBytes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_setting);
		avatarDir = DownloadDirManager.getInstance().resolveDir("/avatar");
		avatarImg = (ImageView) findViewById(R.id.userAvatarImg);
		nicknameText = (TextView) findViewById(R.id.nicknameText);
		descText = (TextView) findViewById(R.id.descText);
		for (int id : new int[]{R.id.userAvatarLayout, R.id.userNicknameLayout, R.id.userDescLayout, R.id.userPasswordLayout}) {
			findViewById(id).setOnClickListener(this);
		}
		actionDialog = new ChooseDialog(this);
		actionDialog.setButtonClickListener(new UserSettingClickListener(this));
		loadUserInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.userAvatarLayout:
				actionDialog.show();
				break;
			case R.id.userNicknameLayout:
				openEdit(1);
				break;
			case R.id.userDescLayout:
				openEdit(2);
				break;
			case R.id.userPasswordLayout:
				openEdit(REQUEST_UPDATE_PWD);
				break;
			default:
				break;
		}
	}

	/**
	 * editType 1 昵称，2 个人简介，3 密码
	 */
	private void openEdit(int editType) {
		Intent intent = new Intent(this, UserInfoSettingActivity.class);
		intent.putExtra("editType", editType);
		startActivityForResult(intent, editType);
	}

	/**
	 * 用保存的uid/token请求用户信息；没有登录时不请求
	 */
	void loadUserInfo() {
		if (TextUtils.isEmpty(ScheduledTaskManager.getInstance().getUid())) {
			return;
		}
		new CachedHttpRequester().get(buildRequest(ApiUrls.getUserInfoUrl()), new UserDetailCallback(this));
	}

	private HttpRequest buildRequest(String url) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", ScheduledTaskManager.getInstance().getUid());
		params.put("token", ScheduledTaskManager.getInstance().getToken());
		HttpRequest request = new HttpRequest();
		request.setUrl(ParamSigner.sign(this, url, params));
		request.setCacheEnabled(false);
		return request;
	}

	void showUserInfo() {
		nicknameText.setText(userInfo.getNickname());
		descText.setText(userInfo.getDesc());
		ImageLoaderHelper.displayImage(avatarImg, userInfo.getBigPic());
	}

	/**
	 * 登录过期时用保存的账号重新登录，成功后重发头像(upload)或重新请求用户信息
	 */
	void refreshLogin(final boolean upload) {
		ScheduledTaskManager.getInstance().login(new ResponseCallback<KyxUserDetail<UserInfoBean>>() {
			@Override
			public void onSuccess(KyxUserDetail<UserInfoBean> result) {
				if (result.getCode() == 0) {
					ScheduledTaskManager.getInstance().saveLogin(result.getData().getUid(), result.getToken());
					if (upload) {
						uploadAvatar();
					} else {
						loadUserInfo();
					}
				}
			}
		});
	}

	/**
	 * 1 从相册选取，2 拍照：与对话框按钮走同一个监听
	 */
	void handleDialogAction(int type) {
		View v = new View(this);
		v.setId(type == 1 ? R.id.userCenterBtn1 : R.id.userCenterBtn2);
		new AvatarPickClickListener(this, actionDialog).onClick(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 522222) {
			loadUserInfo();
		} else if (resultCode == RESULT_OK && (requestCode == 20151110 || requestCode == 20151109 && data != null && data.getData() != null)) {
			try {
				InputStream in = requestCode == 20151109 ? getContentResolver().openInputStream(data.getData())
						: new FileInputStream(new File(avatarDir, "head.jpg"));
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				try {
					for (int n; (n = in.read(buf)) != -1; ) {
						out.write(buf, 0, n);
					}
				} finally {
					in.close();
				}
				avatarBytes = out.toByteArray();
				uploadAvatar();
			} catch (IOException e) {
				ToastUtils.showToast(R.string.modify_failed);
			}
		}
	}

	/**
	 * 上传头像图片，成功后保存并显示新头像
	 */
	void uploadAvatar() {
		HttpRequest request = buildRequest(ApiUrls.getUpdateUserPictureUrl());
		request.setBody(avatarBytes);
		new CachedHttpRequester().post(request, new ResponseCallback<KyxUserDetail<UserInfoBean>>() {
			@Override
			public void onSuccess(KyxUserDetail<UserInfoBean> result) {
				if (result.getCode() == 0) {
					userInfo = result.getData();
					ScheduledTaskManager.getInstance().saveAvatar(userInfo.getBigPic(), userInfo.getMd5file());
					showUserInfo();
				} else if (result.getCode() == 10) {
					refreshLogin(true);
				} else {
					ToastUtils.showToast(ScheduledTaskManager.getInstance().getErrorMessage(result.getError()));
				}
			}

			@Override
			public void onError(int errCode) {
				super.onError(errCode);
				ToastUtils.showToast(R.string.modify_failed);
			}
		});
	}
}
