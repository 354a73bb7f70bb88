/*
 * Runs one request on a pool thread. When caching allows, it serves the stored copy first, then
 * goes to the network if the copy is missing or expired or a refresh is forced. Every outcome is
 * posted to the main thread as a CallbackNotifier. The callback may therefore hear twice: once
 * from the cache, then once from the network, or NONE_UPDATE when the server's data matches the
 * stored copy.
 */
package com.selvatix.video.minecraft.utils.http.impl;

import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.utils.CrashLogger;
import com.selvatix.video.minecraft.utils.http.HttpMethod;
import com.selvatix.video.minecraft.utils.http.HttpRequest;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.minecraft.utils.http.ResultCallback;
import com.selvatix.video.minecraft.utils.http.exception.HttpException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 后台执行请求：先读取缓存，再按需请求网络，并在主线程回调结果
 */
class FetchTask<T> implements Runnable {
    final CachedHttpRequester owner;
    private HttpRequest request;
    private ResultCallback<T> callback;

    public FetchTask(CachedHttpRequester owner, HttpRequest request, ResultCallback callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    private void notifyError(int errCode) {
        CallbackNotifier<T> notifier = new CallbackNotifier<T>(owner, RequestState.ERROR, callback);
        notifier.setErrorCode(errCode);
        MinecraftMobileApplication.runOnMainThread(notifier);
    }

    /**
     * A null result becomes ERROR with code 0; a ResponseResult with null or empty rows becomes
     * EMPTY; anything else goes to onSuccess.
     */
    private void notifyResult(T result) {
        if (result != null) {
            if (result instanceof ResponseResult) {
                ResponseResult resultVal = (ResponseResult)result;
                List l = resultVal.getRows();
                if (l != null && l.size() != 0) {
                    CallbackNotifier<T> notifier = new CallbackNotifier<T>(owner, RequestState.LOADED, callback);
                    notifier.setResult(result);
                    MinecraftMobileApplication.runOnMainThread(notifier);
                } else {
                    CallbackNotifier<T> notifier = new CallbackNotifier<T>(owner, RequestState.EMPTY, callback);
                    MinecraftMobileApplication.runOnMainThread(notifier);
                }
            } else {
                CallbackNotifier<T> notifier = new CallbackNotifier<T>(owner, RequestState.LOADED, callback);
                notifier.setResult(result);
                MinecraftMobileApplication.runOnMainThread(notifier);
            }
        } else {
            CallbackNotifier<T> notifier = new CallbackNotifier<T>(owner, RequestState.ERROR, callback);
            MinecraftMobileApplication.runOnMainThread(notifier);
        }
    }

    /**
     * Reads T from the callback's own class, so the callback must be a class that names its type
     * argument; new ResultCallback<String>(){...} yields String. If the first interface cannot be
     * read as parameterised, the generic superclass is tried instead.
     */
    private Type resolveResultType() {
        Type resultType = null;
        Class cls = callback.getClass();
        try {
            resultType = ((ParameterizedType) cls.getGenericInterfaces()[0]).getActualTypeArguments()[0];
        } catch (Throwable ex) {
            resultType = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        }
        return resultType;
    }

    @Override
    public void run() {
        boolean isCacheUseful = false;
        try {
            // onPrepare is posted before any disk or network work.
            MinecraftMobileApplication.runOnMainThread(new CallbackNotifier<T>(owner, RequestState.PREPARE, callback));
            Type resultType = resolveResultType();
            T result = null;
            boolean needRequest = true;

            isCacheUseful = request.isCacheEnabled();
            File cacheFile = owner.getCacheFile(request);
            if (isCacheUseful) {
                isCacheUseful = owner.isCacheUsable(cacheFile);
            }

            // With the default one-hour cacheTime, a file written 30 minutes ago is 1,800,000 ms
            // old, which is not above 3,600,000, so needRequest is false and only the cached copy
            // is delivered unless forceRefresh is set.
            if (isCacheUseful) {
                needRequest = owner.isCacheExpired(request, cacheFile);
            }

            if (isCacheUseful) {
                result = owner.loadCache(cacheFile, request.isLocalOnly(), resultType);
                notifyResult(result);
            }

            if (needRequest || request.isForceRefresh()) {
                if (HttpMethod.POST == request.getMethod()) {
                    if (!request.isCancelled()) {
                        result = owner.requestPost(request, cacheFile, resultType);
                    }
                } else {
                    if (!request.isCancelled()) {
                        result = owner.requestGet(request, cacheFile, resultType);
                    }
                }
                // The request methods return null when the fresh bytes match the cache file or the
                // request was cancelled mid-read; if a cached result was already delivered, this
                // is reported as NONE_UPDATE.
                if (result == null && isCacheUseful) {
                    MinecraftMobileApplication.runOnMainThread(new CallbackNotifier<T>(owner, RequestState.NONE_UPDATE, callback));
                } else {
                    notifyResult(result);
                }
            }
        } catch (Throwable ex) {
            CrashLogger.logThrowable(ex);
            // 已从缓存回调过结果时不再报错
            if (isCacheUseful) {
                return;
            } else {
                // Without a cached pass, I/O failures map to -9997, body parsing failures to
                // -9998, and anything else to -9999.
                if (ex instanceof IOException) {
                    notifyError(-9997);
                } else if (ex instanceof HttpException) {
                    notifyError(-9998);
                } else {
                    notifyError(-9999);
                }
            }
        }
    }
}
