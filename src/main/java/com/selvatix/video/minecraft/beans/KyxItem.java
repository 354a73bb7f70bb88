/*
 * Serializable list entry for one playable item, holding ids, a title and thumbnail path, a
 * KyxPlayUrl, a play count, timestamps, search text and placement fields. Equality and hashing use
 * appid alone, so items with the same appid count as one entry in sets and maps whatever their
 * other fields hold. toString prints only a subset of the fields.
 */
package com.selvatix.video.minecraft.beans;

import java.io.Serializable;

/**
 * 列表条目数据的封装类，以appid判断相等
 *
 */
public class KyxItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String appid;// 唯一的id
    private String typeid;
    private String categoryid;// 类别
    private String title;// 名称
    private String imgurl;// 要显示的缩略图图片路径
    /**
     * The field is neither transient nor converted, so serializing an item with a play url
     * requires KyxPlayUrl to be serializable.
     */
    private KyxPlayUrl playurl;
    private int playnum;// 播放数量
    private long time;// 时间戳
    private long saveTime;// 保存时的时间戳
    private int duration;
    private String searchtext;// 搜索关键词
    private String videoid;
    private String sourcetype;
    private int adpid;
    private int position;
    private String appurl;

    public int getPlaynum() {
        return playnum;
    }

    public void setPlaynum(int playnum) {
        this.playnum = playnum;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAdpid() {
        return adpid;
    }

    public void setAdpid(int adpid) {
        this.adpid = adpid;
    }

    /**
     * Returns the serialVersionUID constant, which is 1L.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getSourcetype() {
        return sourcetype;
    }

    public void setSourcetype(String sourcetype) {
        this.sourcetype = sourcetype;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public String getSearchtext() {
        return searchtext;
    }

    public void setSearchtext(String searchtext) {
        this.searchtext = searchtext;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public KyxPlayUrl getPlayurl() {
        return playurl;
    }

    public void setPlayurl(KyxPlayUrl playurl) {
        this.playurl = playurl;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only appid feeds the hash, which matches equals; a null appid gives 31 * 1 + 0 = 31.
        result = prime * result + ((appid == null) ? 0 : appid.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses getClass, so a subclass instance never equals a KyxItem even when both have the
        // same appid.
        if (getClass() != obj.getClass())
            return false;
        KyxItem other = (KyxItem) obj;
        // Items whose appid is null are all equal to each other, so every item without an appid
        // collapses into a single entry in a set or map.
        if (appid == null) {
            if (other.appid != null)
                return false;
        } else if (!appid.equals(other.appid))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Omits playnum, saveTime, duration, videoid, sourcetype, adpid, position and appurl;
        // playurl is printed through its own toString, or as "null" when unset.
        return "KyxItem [appid=" + appid + ", typeid=" + typeid + ", categoryid=" + categoryid + ", title=" + title
                + ", imgurl=" + imgurl + ", playurl=" + playurl + ", time=" + time + ", searchtext=" + searchtext
                + "]";
    }

}
