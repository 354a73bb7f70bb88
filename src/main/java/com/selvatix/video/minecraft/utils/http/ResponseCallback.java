/*
 * A base ResultCallback whose hooks are empty except three: onEmpty runs onFailure and then
 * onFinish, while onError and onNoUpdate run only onFinish. onSuccess does not reach onFinish
 * here.
 */
package com.selvatix.video.minecraft.utils.http;

/**
 * 请求回调的基类：空结果走onFailure，每次应答结束后走onFinish
 */
public abstract class ResponseCallback<T> implements ResultCallback<T> {
	@Override
	public void onPrepare() {
	}

	@Override
	public void onEmpty() {
		onFailure();
		onFinish();
	}

	@Override
	public void onSuccess(T result) {
	}

	@Override
	public void onError(int errCode) {
		onFinish();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onNoUpdate() {
		onFinish();
	}

	public void onFailure() {
	}

	public void onFinish() {
	}
}
