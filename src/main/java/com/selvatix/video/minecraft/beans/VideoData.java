/*
 * One list row; its appid is what RequestManager.findPosition compares to locate a video in a
 * list.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 列表中的一条视频
 */
public class VideoData {
    private String appid;
    private String title;
    private String imgurl;
    private int playnum;

    public String getAppid() {
        return appid;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getPlaynum() {
        return playnum;
    }
}
