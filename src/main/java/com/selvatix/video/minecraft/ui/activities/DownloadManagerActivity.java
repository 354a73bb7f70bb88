/*
 * Lists Youku downloads in one ArrayAdapter, with in-progress items first and finished ones after.
 * refresh rebuilds the whole list on create and again on every EventBus event. The activity stays
 * registered for events from onCreate until onDestroy.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvatix.video.minecraft.bussiness.event.EventBus;
import com.selvatix.video.vainglory.R;
import com.youku.service.download.DownloadInfo;
import com.youku.service.download.DownloadManager;

/**
 * 视频下载管理：正在缓存与已缓存的视频，下载状态变化时刷新
 */
public class DownloadManagerActivity extends BaseActivity implements EventBus.Subscriber {

	private ArrayAdapter<DownloadInfo> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download_manager);
		// The adapter must exist before refresh and before registering, since both paths write
		// into it.
		adapter = new DownloadAdapter();
		((ListView) findViewById(R.id.downloadList)).setAdapter(adapter);
		refresh();
		// Registered after the first refresh, so an event can only rebuild a list that is already
		// bound.
		EventBus.register(this);
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops events from refreshing an activity that is
		// being torn down.
		EventBus.unregister(this);
		super.onDestroy();
	}

	@Override
	public void onEvent(Object event) {
		refresh();
	}

	private void refresh() {
		// Clearing first keeps each refresh from duplicating rows, because both lists are added
		// again in full.
		adapter.clear();
		adapter.addAll(DownloadManager.getInstance().getDownloadingData());
		adapter.addAll(DownloadManager.getInstance().getDownloadedData());
	}

	private class DownloadAdapter extends ArrayAdapter<DownloadInfo> {

		DownloadAdapter() {
			// Resource id 0 is passed because getView inflates item_download itself.
			super(DownloadManagerActivity.this, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A reused convertView keeps its layout, and only the texts are rebound for the
				// new position.
				convertView = getLayoutInflater().inflate(R.layout.item_download, parent, false);
			}
			// Finished items show download_done, and any other state shows download_progress
			// formatted with the progress value.
			DownloadInfo info = getItem(position);
			((TextView) convertView.findViewById(R.id.downloadName)).setText(info.title);
			((TextView) convertView.findViewById(R.id.downloadState)).setText(info.state == DownloadInfo.STATE_FINISH
					? getString(R.string.download_done) : getString(R.string.download_progress, info.progress));
			return convertView;
		}
	}
}
