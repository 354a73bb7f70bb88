/*
 * Base Activity that stores itself as context in onCreate, so subclasses can use context only
 * after calling super.onCreate; comeFrom is left for subclasses to set.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * 界面基类
 */
public class BaseActivity extends Activity {

	protected Context context;

	/** 启动来源（如 "SplashActivity"） */
	protected String comeFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}
}
