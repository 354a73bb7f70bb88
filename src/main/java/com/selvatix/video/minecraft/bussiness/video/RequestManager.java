/*
 * Singleton with two helpers. requestVideoDetail signs an appid and game id query for the play-url
 * endpoint and sends it uncached, handing the parsed answer to the callback. findPosition scans a
 * VideoData list by appid.
 */
package com.selvatix.video.minecraft.bussiness.video;

import android.content.Context;

import com.selvatix.video.minecraft.GameConfig;
import com.selvatix.video.minecraft.beans.KyxItem;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.HttpRequest;
import com.selvatix.video.minecraft.utils.http.ResponseCallback;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.minecraft.utils.http.codec.ParamSigner;
import com.selvatix.video.minecraft.utils.http.impl.CachedHttpRequester;

import java.util.HashMap;
import java.util.List;

/**
 * 视频详情请求
 */
public class RequestManager {
    private static final RequestManager instance = new RequestManager();

    public static RequestManager getInstance() {
        return instance;
    }

    public void requestVideoDetail(Context context, String appId, ResponseCallback<ResponseResult<KyxItem>> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("appid", appId);
        params.put("gameid", GameConfig.gameId);
        HttpRequest request = new HttpRequest();
        // Caching is off, so every detail request reaches the server.
        request.setCacheEnabled(false);
        request.setUrl(ParamSigner.sign(context, ApiUrls.getPlayUrl(), params));
        new CachedHttpRequester().get(request, callback);
    }

    /**
     * appid在列表中的位置，没有时为-1
     */
    public int findPosition(List<VideoData> list, String appid) {
        for (int i = 0; i < list.size(); i++) {
            // appid must not be null, since equals is called on it; rows with a null appid never
            // match.
            if (appid.equals(list.get(i).getAppid())) {
                return i;
            }
        }
        // The first match wins: looking for "b" in rows a, b, c gives 1, and an appid not present
        // gives -1.
        return -1;
    }
}
