package com.selvatix.video.minecraft.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.bussiness.loader.RelateVideoLoader;
import com.selvatix.video.minecraft.ui.adapter.RelateVideoAdapter;
import com.selvatix.video.minecraft.ui.widget.StateView;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.vainglory.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专辑的视频列表，打开时带 "categoryid" 和 "title"
 */
public class AlbumActivity extends BaseActivity implements View.OnClickListener {

	RelateVideoLoader<VideoData> pageLoader;
	RelateVideoAdapter adapter;
	android.support.v7.widget.an layoutManager;
	StateView stateView;
	private final ArrayList<VideoData> videoList = new ArrayList<VideoData>();
	private String categoryId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		categoryId = getIntent().getStringExtra("categoryid");
		((TextView) findViewById(R.id.listTitle)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.listBackBtn).setOnClickListener(this);

		stateView = new StateView((RelativeLayout) findViewById(R.id.listContent), this);
		stateView.getRetryButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pageLoader.reload(buildParams());
			}
		});
		RecyclerView recycler = (RecyclerView) findViewById(R.id.listRv);
		layoutManager = new android.support.v7.widget.an(this);
		layoutManager.b(1);
		recycler.a(layoutManager);
		recycler.a(new AlbumScrollListener(this));
		adapter = new RelateVideoAdapter(videoList, this, this);
		recycler.a(adapter);
		pageLoader = new RelateVideoLoader<VideoData>(this, videoList, ApiUrls.getCategoryVideoListUrl(), new AlbumDataCallback(this), stateView);
		pageLoader.load(buildParams());
	}

	HashMap<String, Object> buildParams() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("categoryid", categoryId);
		return params;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.listBackBtn) {
			finish();
			return;
		}
		TeacherActivity.openVideo(this, v);
	}
}
