/*
 * Reuses TeacherActivity's list screen and changes only the list url, the scroll listener and the
 * request parameters.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.support.v7.widget.RecyclerView;

import com.selvatix.video.minecraft.utils.http.ApiUrls;

import java.util.HashMap;

/**
 * 专辑的视频列表，打开时带 "categoryid" 和 "title"；列表页与达人视频列表相同
 */
public class AlbumActivity extends TeacherActivity {

	@Override
	String getListUrl() {
		return ApiUrls.getCategoryVideoListUrl();
	}

	@Override
	RecyclerView.OnScrollListener createScrollListener() {
		return new AlbumScrollListener(this);
	}

	@Override
	HashMap<String, Object> buildParams() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// If the extra is missing, null is put under categoryid.
		params.put("categoryid", getIntent().getStringExtra("categoryid"));
		return params;
	}
}
