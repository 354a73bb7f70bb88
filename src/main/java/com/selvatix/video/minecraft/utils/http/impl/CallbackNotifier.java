/*
 * Carries one request outcome from the worker thread to a ResultCallback. The state chosen at
 * construction picks which callback method run invokes. The result or error code travels in fields
 * that must be set before the notifier is posted.
 */
package com.selvatix.video.minecraft.utils.http.impl;

import com.selvatix.video.minecraft.utils.http.ResultCallback;

/**
 * Callback Notifier used to notify user's callback in UI Thread.
 */
class CallbackNotifier<T> implements Runnable {
    final CachedHttpRequester owner;
    private RequestState state;
    private ResultCallback<T> callback;
    private T result;
    /**
     * Stays 0 unless setErrorCode is called, so an ERROR notifier posted without it reports
     * onError(0).
     */
    private int errorCode;

    public CallbackNotifier(CachedHttpRequester owner, RequestState state, ResultCallback callback) {
        this.owner = owner;
        this.state = state;
        this.callback = callback;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public void run() {
        // Only LOADED passes result and only ERROR passes errorCode; the other states call methods
        // that take no argument.
        switch (state) {
            case ERROR:
                callback.onError(errorCode);
                break;
            case LOADED:
                callback.onSuccess(result);
                break;
            case PREPARE:
                callback.onPrepare();
                break;
            case EMPTY:
                callback.onEmpty();
                break;
            case PREPARER_REFRESH:
                callback.onRefresh();
                break;
            case NONE_UPDATE:
                callback.onNoUpdate();
                break;
        }
    }
}
