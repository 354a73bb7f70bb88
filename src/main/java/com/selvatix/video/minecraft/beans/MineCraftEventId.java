/*
 * Integer event ids numbered consecutively from 600000 to 600008 with no gaps or repeats; all of
 * them name click events except EVENT_APP_PACKAGE_NAME.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 事件id
 *
 */
public class MineCraftEventId {
    public static final int EVENT_PLATE_CLICK = 600000;
    public static final int EVENT_HEAD_CLICK = 600001;
    public static final int EVENT_TEACHER_CLICK = 600002;
    public static final int EVENT_ALBUM_CLICK = 600003;
    public static final int EVENT_NOPLAY_CLICK = 600004;
    public static final int EVENT_RANK_CLICK = 600005;
    public static final int EVENT_RELATE_CLICK = 600006;
    public static final int EVENT_SETTING_CLICK = 600007;
    public static final int EVENT_APP_PACKAGE_NAME = 600008;
}
