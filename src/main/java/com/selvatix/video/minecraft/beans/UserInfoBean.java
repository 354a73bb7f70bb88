/*
 * Read-only user profile exposed through getters only; ScheduledTaskManager takes its uid after a
 * renewal login returns code 0.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 用户信息
 */
public class UserInfoBean {
    private String uid;
    private String nickname;
    private String desc;
    private String bigPic;
    private String md5file;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDesc() {
        return desc;
    }

    public String getBigPic() {
        return bigPic;
    }

    public String getMd5file() {
        return md5file;
    }
}
