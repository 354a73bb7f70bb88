package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.utils.http.ResponseCallback;
import com.selvatix.video.minecraft.utils.http.ResponseResult;

import java.util.ArrayList;

/**
 * 专辑视频一页的回调；还没有数据时空结果显示空页面，出错显示失败页面
 */
class AlbumDataCallback extends ResponseCallback<ResponseResult<VideoData>> {

	final AlbumActivity activity;

	AlbumDataCallback(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseResult<VideoData> result) {
		activity.stateView.hideStates();
		activity.pageLoader.onDataLoaded(result.getTotal(), result.getPagenum(), (ArrayList) result.getRows());
		activity.adapter.c();
	}

	@Override
	public void onFailure() {
		activity.pageLoader.loadComplete();
		if (!activity.pageLoader.hasData()) {
			activity.stateView.showEmpty();
		}
	}

	@Override
	public void onError(int errCode) {
		super.onError(errCode);
		activity.pageLoader.loadComplete();
		if (!activity.pageLoader.hasData()) {
			activity.stateView.showFailed();
		}
	}
}
