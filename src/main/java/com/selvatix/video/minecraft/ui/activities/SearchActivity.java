/*
 * Searches users by keyword and shows them in a paged RecyclerView. A tap on the search button
 * stores the trimmed text as keyword, disables the button and asks pageLoader for the first page.
 * Scrolling to the end asks for the next page with the same keyword. pageLoader fills resultList,
 * which the adapter shares. switchState, showResultTip and stopLoading are package-visible for
 * SearchCallback, which is built with this activity; stopLoading ends the request and enables the
 * button again.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.SearchResultUser;
import com.selvatix.video.minecraft.bussiness.loader.RelateVideoLoader;
import com.selvatix.video.minecraft.ui.adapter.SearchUserAdapter;
import com.selvatix.video.minecraft.ui.widget.StateView;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.vainglory.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索达人
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

	StateView loadingView;
	RelateVideoLoader<SearchResultUser> pageLoader;
	/**
	 * Shared by reference with the adapter and pageLoader, so rows the loader adds appear once the
	 * adapter is notified.
	 */
	private final ArrayList<SearchResultUser> resultList = new ArrayList<SearchResultUser>();
	private SearchUserAdapter adapter;
	private LinearLayoutManager layoutManager;
	private EditText searchEdit;
	private View searchBtn;
	private View resultLayout;
	private TextView resultTip;
	private String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		searchBtn = findViewById(R.id.searchBtn);
		searchBtn.setOnClickListener(this);
		resultLayout = findViewById(R.id.searchResultLayout);
		resultTip = (TextView) findViewById(R.id.searchResultTip);
		loadingView = new StateView((RelativeLayout) findViewById(R.id.searchContent), this);
		// The empty state on this screen shows without its action view.
		loadingView.getEmptyActionView().setVisibility(View.GONE);

		RecyclerView recycler = (RecyclerView) findViewById(R.id.searchRv);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recycler.setLayoutManager(layoutManager);
		adapter = new SearchUserAdapter(resultList);
		recycler.setAdapter(adapter);
		recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView rv, int newState) {
				// 停在最后一项时加载下一页
				if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
					// buildParams reads the current keyword, which is still null before the first
					// search.
					pageLoader.loadMore(buildParams());
				}
			}
		});
		// Built last, after the list and adapter it fills; the scroll listener above reads it only
		// on scroll events, which come after onCreate returns.
		pageLoader = new RelateVideoLoader<SearchResultUser>(this, resultList, ApiUrls.getSearchUrl(), new SearchCallback(this), loadingView);
	}

	@Override
	public void onClick(View v) {
		String words = searchEdit.getText().toString().trim();
		// 搜索框为空时不发请求
		if (TextUtils.isEmpty(words)) {
			return;
		}
		keyword = words;
		// Stays disabled until stopLoading, so a second tap cannot start an overlapping search.
		searchBtn.setEnabled(false);
		// keyword is set before load, so this page and every later page use the same word.
		pageLoader.load(buildParams());
	}

	private HashMap<String, Object> buildParams() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("keyword", keyword);
		return params;
	}

	/**
	 * 2 显示搜索结果，其它隐藏结果列表
	 */
	void switchState(int state) {
		// Only state 2 shows the list and refreshes the adapter; any other value hides it without
		// a refresh.
		resultLayout.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
		if (state == 2) {
			adapter.notifyDataSetChanged();
		}
	}

	void showResultTip(String tip) {
		resultTip.setText(tip);
	}

	/**
	 * 结束本次请求，可以再次搜索或翻页
	 */
	void stopLoading() {
		// The loader is marked complete before the button comes back, so the next tap or scroll
		// can load again.
		pageLoader.loadComplete();
		searchBtn.setEnabled(true);
	}
}
