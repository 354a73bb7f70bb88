/*
 * Confirmation screen after a password change; its single button finishes the activity, and no
 * other view is wired to a handler.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.selvatix.video.vainglory.R;

/**
 * 密码修改成功
 */
public class UpdatePwdSuccessActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_pwd_success);
		findViewById(R.id.pwdSuccessBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
