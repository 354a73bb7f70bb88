package com.selvatix.video.minecraft.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.bussiness.a.AdRequester;
import com.selvatix.video.minecraft.bussiness.b.ActionParser;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.vainglory.R;

import java.util.List;

/**
 * 更多应用：推荐应用列表，点击后打开（下载类直接下载）
 */
public class UserMoreActivity extends BaseActivity implements View.OnClickListener {

	private ArrayAdapter<KyxDaData> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_more);
		adapter = new AppAdapter();
		((ListView) findViewById(R.id.moreList)).setAdapter(adapter);
		AdRequester.getInstance().fetchOrderAds(this, new UserMoreDataCallback(this));
	}

	void showAds(List<KyxDaData> ads) {
		adapter.clear();
		adapter.addAll(ads);
	}

	@Override
	public void onClick(View v) {
		ActionParser.openAd(this, (KyxDaData) v.getTag());
	}

	private class AppAdapter extends ArrayAdapter<KyxDaData> {

		AppAdapter() {
			super(UserMoreActivity.this, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_more_app, parent, false);
				convertView.setOnClickListener(UserMoreActivity.this);
			}
			KyxDaData app = getItem(position);
			convertView.setTag(app);
			ImageLoaderHelper.displayImage((ImageView) convertView.findViewById(R.id.appIcon), app.getImg());
			((TextView) convertView.findViewById(R.id.appTitle)).setText(app.getTitle());
			((TextView) convertView.findViewById(R.id.appDesc)).setText(app.getDesc());
			return convertView;
		}
	}
}
