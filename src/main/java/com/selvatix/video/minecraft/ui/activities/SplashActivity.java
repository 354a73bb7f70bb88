/*
 * Splash screen that requests popup ads and then either opens the tapped ad or moves on to
 * MainActivity. canJump records whether the screen stayed in front: onPause clears it, and the
 * next onResume jumps home. Returning from an opened ad therefore lands on MainActivity.
 * jumpToMain(true) also finishes the splash.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.bussiness.a.AdRequester;
import com.selvatix.video.minecraft.bussiness.b.ActionParser;
import com.selvatix.video.minecraft.utils.GlSurfaceHelper;
import com.selvatix.video.vainglory.R;

/**
 * 启动页：展示开屏广告，随后进入首页
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

	Handler handler = new Handler(new SplashHandlerCallback(this));
	boolean adClicked;
	/** 界面在前台时才可跳转；暂停后返回即进入首页 */
	boolean canJump = true;
	KyxDaData currentAd;
	ImageView adImage;
	View skipButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		adImage = (ImageView) findViewById(R.id.splashAdImg);
		skipButton = findViewById(R.id.splashSkipBtn);
		adImage.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		GlSurfaceHelper.addGlView((RelativeLayout) findViewById(R.id.splashRoot), this);
		// The ad result goes to SplashAdCallback, which holds this activity.
		AdRequester.getInstance().fetchPopupAds(this, new SplashAdCallback(this));
	}

	@Override
	public void onClick(View v) {
		if (v == adImage) {
			adClicked = true;
			// adClicked is set before the ad opens; the pause that follows leaves canJump false.
			ActionParser.openAd(this, currentAd);
		} else {
			jumpToMain(true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared on every pause, whatever the cause.
		canJump = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 离开后返回（如点击广告后），直接进入首页
		if (!canJump) {
			// After any pause, for example opening an ad or pressing home, the first resume goes
			// straight to MainActivity.
			jumpToMain(true);
		}
		// Reset after the check, so the first resume after create does not jump.
		canJump = true;
	}

	/**
	 * With finish false, MainActivity starts and the splash stays in the back stack.
	 */
	void jumpToMain(boolean finish) {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		if (finish) {
			finish();
		}
	}
}
