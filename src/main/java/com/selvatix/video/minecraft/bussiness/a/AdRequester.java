/*
 * Requests ad lists for several ad placements from one signed endpoint. Each fetch method builds a
 * small parameter map and passes it with ApiUrls.getCommonVertUrl() to ParamSigner.sign to get the
 * final URL. It then issues a GET through a fresh CachedHttpRequester whose cache directory is
 * "/cache/servers" under DownloadDirManager. Every request has caching enabled and force refresh
 * set, and the ResponseResult<KyxDaData> goes to the caller's callback. The methods share no state
 * apart from the singleton, so they can be called in any order.
 */
package com.selvatix.video.minecraft.bussiness.a;

import android.content.Context;

import com.selvatix.video.minecraft.GameConfig;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.bussiness.dir.DownloadDirManager;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.HttpRequester;
import com.selvatix.video.minecraft.utils.http.HttpRequest;
import com.selvatix.video.minecraft.utils.http.ResponseCallback;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.minecraft.utils.http.impl.CachedHttpRequester;
import com.selvatix.video.minecraft.utils.http.codec.ParamSigner;

import java.util.HashMap;

public class AdRequester {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static AdRequester instance = new AdRequester();


    public static AdRequester getInstance(){
        return instance;
    }







    /**
     * Sends adpid 58 with GameConfig.gameId, read at call time, so whatever value gameId holds
     * when this runs is the one passed to the signer.
     */
    public void fetchBannerAds(Context context, ResponseCallback<ResponseResult<KyxDaData>> callback){

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("adpid", 58);
        params.put("gameid", GameConfig.gameId);

        // The map is handed over here, so any parameter put into it after this call would not
        // reach sign.
        String url = ParamSigner.sign(context, ApiUrls.getCommonVertUrl(), params);
        // A new requester per call means the fetch methods share no requester object; the cache
        // directory on disk is the only thing they have in common.
        HttpRequester requester = new CachedHttpRequester();
        HttpRequest request = new HttpRequest();
        requester.setCacheDir(DownloadDirManager.getInstance().resolveDir("/cache/servers"));
        request.setCacheEnabled(true);
        request.setForceRefresh(true);
        request.setUrl(url);
        requester.get(request, callback);

    }


    /**
     * Same request shape as fetchBannerAds, with adpid 60.
     */
    public void fetchPopupAds(Context context, ResponseCallback<ResponseResult<KyxDaData>> callback){

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("adpid", 60);
        params.put("gameid", GameConfig.gameId);

        String url = ParamSigner.sign(context, ApiUrls.getCommonVertUrl(), params);
        HttpRequester requester = new CachedHttpRequester();
        HttpRequest request = new HttpRequest();
        requester.setCacheDir(DownloadDirManager.getInstance().resolveDir("/cache/servers"));
        request.setCacheEnabled(true);
        request.setForceRefresh(true);
        request.setUrl(url);
        requester.get(request, callback);

    }

    /**
     * Unlike the other fetch methods, this one identifies the target by appid set to the given
     * package name, sends no gameid, and uses adpid 61.
     */
    public void fetchAppAds(Context context, String packageName, ResponseCallback<ResponseResult<KyxDaData>> callback){

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("appid", packageName);
        params.put("adpid", 61);

        String url = ParamSigner.sign(context, ApiUrls.getCommonVertUrl(), params);
        HttpRequester requester = new CachedHttpRequester();
        HttpRequest request = new HttpRequest();
        requester.setCacheDir(DownloadDirManager.getInstance().resolveDir("/cache/servers"));
        request.setCacheEnabled(true);
        request.setForceRefresh(true);
        request.setUrl(url);
        requester.get(request, callback);

    }




    /**
     * Same request shape as fetchBannerAds, with adpid 62.
     */
    public void fetchVideoAds(Context context, ResponseCallback<ResponseResult<KyxDaData>> callback){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("adpid", 62);
        params.put("gameid", GameConfig.gameId);

        String url = ParamSigner.sign(context, ApiUrls.getCommonVertUrl(), params);
        HttpRequester requester = new CachedHttpRequester();
        HttpRequest request = new HttpRequest();
        requester.setCacheDir(DownloadDirManager.getInstance().resolveDir("/cache/servers") );
        request.setCacheEnabled(true);
        request.setForceRefresh(true);
        request.setUrl(url);
        requester.get(request, callback);
    }


    /**
     * Same request shape as fetchBannerAds, with adpid 63.
     */
    public void fetchRewardAds(Context context, ResponseCallback<ResponseResult<KyxDaData>> callback){

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("adpid", 63);
        params.put("gameid", GameConfig.gameId);

        String url = ParamSigner.sign(context, ApiUrls.getCommonVertUrl(), params);
        HttpRequester requester = new CachedHttpRequester();
        HttpRequest request = new HttpRequest();
        requester.setCacheDir(DownloadDirManager.getInstance().resolveDir("/cache/servers") );
        request.setCacheEnabled(true);
        request.setForceRefresh(true);
        request.setUrl(url);
        requester.get(request, callback);

    }




    /**
     * Adds isorder=1 to the adpid 65 and gameid pair; it is the only fetch method here that sends
     * that flag.
     */
    public void fetchOrderAds(Context context, ResponseCallback<ResponseResult<KyxDaData>> callback){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("adpid", 65);
        params.put("gameid", GameConfig.gameId);
        params.put("isorder", 1);
        String url = ParamSigner.sign(context, ApiUrls.getCommonVertUrl(), params);
        HttpRequester requester = new CachedHttpRequester();
        HttpRequest request = new HttpRequest();
        requester.setCacheDir(DownloadDirManager.getInstance().resolveDir("/cache/servers") );
        request.setCacheEnabled(true);
        request.setForceRefresh(true);
        request.setUrl(url);
        requester.get(request, callback);

    }








    /**
     * Same request shape as fetchBannerAds, with adpid 67.
     */
    public void fetchFeedAds(Context context, ResponseCallback<ResponseResult<KyxDaData>> callback){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("adpid", 67);
        params.put("gameid", GameConfig.gameId);
        String url = ParamSigner.sign(context, ApiUrls.getCommonVertUrl(), params);
        HttpRequester requester = new CachedHttpRequester();
        HttpRequest request = new HttpRequest();
        requester.setCacheDir(DownloadDirManager.getInstance().resolveDir("/cache/servers") );
        request.setCacheEnabled(true);
        request.setForceRefresh(true);
        request.setUrl(url);
        requester.get(request, callback);
    }


}
