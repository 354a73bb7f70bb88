/*
 * Shows a paged list of videos for the "tid" passed in the intent, with the "title" extra as its
 * heading. pageLoader fills videoList, which the adapter shares. It loads once in onCreate, again
 * on pull-to-refresh, and further pages through TeacherScrollListener. getListUrl and
 * createScrollListener are non-private methods, so a subclass in this package can override the
 * endpoint or the paging listener. Row clicks go through the static openVideo, which any
 * BaseActivity can call.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.GameConfig;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.bussiness.loader.RelateVideoLoader;
import com.selvatix.video.minecraft.ui.adapter.RelateVideoAdapter;
import com.selvatix.video.minecraft.ui.widget.RefreshLayout;
import com.selvatix.video.minecraft.ui.widget.StateView;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.vainglory.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 达人的视频列表，打开时带 "tid" 和 "title"
 */
public class TeacherActivity extends BaseActivity implements View.OnClickListener {

	RelateVideoLoader<VideoData> pageLoader;
	RelateVideoAdapter adapter;
	LinearLayoutManager layoutManager;
	StateView stateView;
	RefreshLayout refreshLayout;
	/**
	 * Shared by reference with the adapter and pageLoader, so the loader's rows reach the adapter
	 * directly.
	 */
	private final ArrayList<VideoData> videoList = new ArrayList<VideoData>();
	private String tid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher);
		// A missing extra leaves tid null, and it is then sent as null in buildParams.
		tid = getIntent().getStringExtra("tid");
		((TextView) findViewById(R.id.listTitle)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.listBackBtn).setOnClickListener(this);

		stateView = new StateView((RelativeLayout) findViewById(R.id.listContent), this);
		// Retry on the state view goes to TeacherClickListener.
		stateView.getRetryButton().setOnClickListener(new TeacherClickListener(this));
		refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
		refreshLayout.setOnRefreshListener(new Runnable() {
			@Override
			public void run() {
				// Pull-to-refresh rebuilds the params, so it uses the same game id and tid as the
				// first load.
				pageLoader.reload(buildParams());
			}
		});

		RecyclerView recycler = (RecyclerView) findViewById(R.id.listRv);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recycler.setLayoutManager(layoutManager);
		recycler.setOnScrollListener(createScrollListener());
		adapter = new RelateVideoAdapter(videoList, this, this);
		recycler.setAdapter(adapter);
		// Created after the adapter and list it fills, and before the first load right below.
		pageLoader = new RelateVideoLoader<VideoData>(this, videoList, getListUrl(), new TeacherDataCallback(this), stateView);
		pageLoader.load(buildParams());
	}

	String getListUrl() {
		return ApiUrls.getMoreVideoListUrl();
	}

	/**
	 * The scroll listener is obtained through this method, so the activity's own onCreate also
	 * uses any override of it.
	 */
	RecyclerView.OnScrollListener createScrollListener() {
		return new TeacherScrollListener(this);
	}

	/**
	 * Called on every request, so each page sends the current game id with the tid read in
	 * onCreate.
	 */
	HashMap<String, Object> buildParams() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("gameid", GameConfig.gameId);
		params.put("tid", tid);
		return params;
	}

	@Override
	public void onClick(View v) {
		// Any click other than the back button is handled as a video row.
		if (v.getId() == R.id.listBackBtn) {
			finish();
			return;
		}
		openVideo(this, v);
	}

	/**
	 * 点击列表中的视频，打开播放页
	 */
	static void openVideo(BaseActivity activity, View v) {
		// Rows carry their VideoData in the view tag; a missing tag or an empty appid makes the
		// click do nothing.
		VideoData video = (VideoData) v.getTag();
		if (video == null || TextUtils.isEmpty(video.getAppid())) {
			return;
		}
		// VideoPlayActivity receives appid and title as extras.
		Intent intent = new Intent(activity, VideoPlayActivity.class);
		intent.putExtra("appid", video.getAppid());
		intent.putExtra("title", video.getTitle());
		activity.startActivity(intent);
	}
}
