package com.selvatix.video.minecraft.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.utils.LoadingAnimHelper;
import com.selvatix.video.vainglory.R;

/**
 * 状态层：加载中、空数据、加载失败，铺满所在的父布局
 */
public class StateView {

	private final Context context;

	private final View stateLayout;

	private final View loadingLayout, emptyLayout, failedLayout, loadingImage;

	private final TextView emptyText, failedText;

	private final View emptyActionView;

	private final Button retryButton;

	public StateView(RelativeLayout parent, Context context) {
		this.context = context;
		stateLayout = LayoutInflater.from(context).inflate(R.layout.view_state, parent, false);
		parent.addView(stateLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		loadingLayout = stateLayout.findViewById(R.id.stateLoadingLayout);
		loadingImage = stateLayout.findViewById(R.id.stateLoadingImg);
		emptyLayout = stateLayout.findViewById(R.id.stateEmptyLayout);
		emptyText = (TextView) stateLayout.findViewById(R.id.stateEmptyText);
		emptyActionView = stateLayout.findViewById(R.id.stateEmptyAction);
		failedLayout = stateLayout.findViewById(R.id.stateFailedLayout);
		failedText = (TextView) stateLayout.findViewById(R.id.stateFailedText);
		retryButton = (Button) stateLayout.findViewById(R.id.stateRetryBtn);
	}

	public View getStateLayout() {
		return stateLayout;
	}

	public TextView getEmptyText() {
		return emptyText;
	}

	public View getEmptyActionView() {
		return emptyActionView;
	}

	public Button getRetryButton() {
		return retryButton;
	}

	public TextView getFailedText() {
		return failedText;
	}

	/**
	 * 切换状态
	 * 
	 * @param state
	 *            0 隐藏，1 加载中，2 加载失败，3 空数据
	 */
	public void setViewState(int state) {
		loadingImage.clearAnimation();
		stateLayout.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
		loadingLayout.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
		emptyLayout.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
		failedLayout.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
		if (state == 1) {
			LoadingAnimHelper.startLoadingAnimation(loadingImage, context);
		}
	}

	public void showLoading() {
		setViewState(1);
	}

	public void showEmpty() {
		setViewState(3);
	}

	public void showFailed() {
		setViewState(2);
	}

	public void hideStates() {
		setViewState(0);
	}

	public boolean isLoading() {
		return loadingLayout.getVisibility() == View.VISIBLE;
	}
}
