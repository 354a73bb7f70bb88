/*
 * Integer constants for data-statistics events: seven event ids from 10001 to 10007 and three
 * small codes from 1 to 3.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 数据统计事件ID
 *
 */
public class DaEventId {
    public static final int EVENT_NOVISABLE_DA = 10004;

    /**
     * These three codes share the EVENT_NOVISABLE_DA name prefix but lie in 1 to 3, outside the
     * 1000x range, so none of them equals any event id in this class.
     */
    public static final int EVENT_NOVISABLE_DA_IMG = 2;
    public static final int EVENT_NOVISABLE_DA_INSTALL = 1;
    public static final int EVENT_NOVISABLE_DA_YOUMENG = 3;

    /**
     * 头部
     */
    public static final int EVENT_HEAD_DA = 10001;
    /**
     * 暂停
     */
    public static final int EVENT_PAUSE_DA = 10002;
    /**
     * 开始
     */
    public static final int EVENT_START_DA = 10003;
    /**
     * 安装成功
     */
    public static final int EVENT_INSTALL_SUCCESS_DA = 10006;
    /**
     * 下载中
     */
    public static final int EVENT_DOWNLOADING_DA = 10005;
    /**
     * 下载完成
     */
    public static final int EVENT_DOWNLOADED_DA = 10007;
}
