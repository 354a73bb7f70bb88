/*
 * Drives page-numbered requests and merges their rows into a list owned by the caller. load asks
 * for page 1 and loadMore for the page after the last one loaded. The caller's callback must pass
 * each answer back through onDataLoaded, or through loadComplete on failure, because only these
 * clear the loading flag; onDataLoaded also records total and pagenum.
 */
package com.selvatix.video.minecraft.bussiness.loader;

import android.content.Context;

import com.selvatix.video.minecraft.ui.widget.StateView;
import com.selvatix.video.minecraft.utils.http.HttpRequest;
import com.selvatix.video.minecraft.utils.http.ResponseCallback;
import com.selvatix.video.minecraft.utils.http.codec.ParamSigner;
import com.selvatix.video.minecraft.utils.http.impl.CachedHttpRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分页加载列表：第一页替换列表，之后的页追加
 */
public class RelateVideoLoader<T> {
    public static final int PAGE_SIZE = 20;
    private final Context context;
    private final List<T> list;
    private final String url;
    private final ResponseCallback callback;
    private final StateView stateView;
    /**
     * total starts at 0, so a loadMore before any result returns at once, since size 0 >= 0.
     */
    private int total;
    private int pagenum;
    private boolean loading;

    public RelateVideoLoader(Context context, List<T> list, String url, ResponseCallback callback, StateView stateView) {
        this.context = context;
        this.list = list;
        this.url = url;
        this.callback = callback;
        this.stateView = stateView;
    }

    public void load(HashMap<String, Object> params) {
        // The loading view appears only over an empty list, so reloading keeps existing rows
        // visible.
        if (stateView != null && list.isEmpty()) {
            stateView.showLoading();
        }
        request(params, 1);
    }

    /**
     * Identical to load: it always restarts from page 1.
     */
    public void reload(HashMap<String, Object> params) {
        load(params);
    }

    /**
     * 加载下一页：正在加载或已全部加载时不发请求
     */
    public void loadMore(HashMap<String, Object> params) {
        // Example: after two pages of 20 rows with total 45, loadMore asks for page 3; once 45
        // rows are in, it sends nothing.
        if (loading || list.size() >= total) {
            return;
        }
        request(params, pagenum + 1);
    }

    private void request(HashMap<String, Object> params, int page) {
        loading = true;
        // Works on a copy, so pagenum and pagesize never end up in the caller's map.
        HashMap<String, Object> pageParams = new HashMap<String, Object>(params);
        pageParams.put("pagenum", page);
        pageParams.put("pagesize", PAGE_SIZE);
        HttpRequest request = new HttpRequest();
        // Only the first page is cached: it replaces the list, so a cached answer followed by a fresh
        // one never shows rows twice.
        request.setCacheEnabled(page == 1);
        request.setForceRefresh(true);
        request.setUrl(ParamSigner.sign(context, url, pageParams));
        new CachedHttpRequester().get(request, callback);
    }

    @SuppressWarnings("unchecked")
    public void onDataLoaded(int total, int pagenum, ArrayList rows) {
        this.total = total;
        this.pagenum = pagenum;
        // A page number of 1 or less replaces the rows, and any later page appends.
        if (pagenum <= 1) {
            list.clear();
        }
        list.addAll(rows);
        // If neither this nor loadComplete runs, loading stays true and loadMore stays blocked.
        loading = false;
    }

    public int getCount() {
        return list.size();
    }

    public boolean hasData() {
        return !list.isEmpty();
    }

    public void loadComplete() {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }
}
