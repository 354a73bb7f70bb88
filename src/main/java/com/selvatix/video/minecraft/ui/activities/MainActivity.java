/*
 * Home screen that wires each button in ENTRIES to one click handler. The handler maps the clicked
 * view id to a target activity and starts it. The teacher and album entries also pass a fixed id
 * extra and a title taken from string resources.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selvatix.video.vainglory.R;

/**
 * 首页：各功能界面的入口
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Each id here must exist in activity_main, or findViewById returns null and onCreate fails at
	 * setOnClickListener.
	 */
	private static final int[] ENTRIES = { R.id.mainTeacherBtn, R.id.mainAlbumBtn, R.id.mainSearchBtn,
			R.id.mainUserBtn, R.id.mainMessageBtn, R.id.mainMoreBtn, R.id.mainDownloadBtn };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		for (int id : ENTRIES) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.mainTeacherBtn:
			intent = new Intent(this, TeacherActivity.class);
			// TeacherActivity reads "tid" and "title" from these extras.
			intent.putExtra("tid", "101");
			intent.putExtra("title", getString(R.string.main_teacher));
			break;
		case R.id.mainAlbumBtn:
			intent = new Intent(this, AlbumActivity.class);
			intent.putExtra("categoryid", "7");
			intent.putExtra("title", getString(R.string.main_album));
			break;
		case R.id.mainSearchBtn:
			intent = new Intent(this, SearchActivity.class);
			break;
		case R.id.mainUserBtn:
			intent = new Intent(this, UserSettingActivity.class);
			break;
		case R.id.mainMessageBtn:
			intent = new Intent(this, UserMessageActivity.class);
			break;
		case R.id.mainMoreBtn:
			intent = new Intent(this, UserMoreActivity.class);
			break;
		// Any id not matched above opens the download manager; among ENTRIES that is only
		// mainDownloadBtn.
		default:
			intent = new Intent(this, DownloadManagerActivity.class);
			break;
		}
		startActivity(intent);
	}
}
