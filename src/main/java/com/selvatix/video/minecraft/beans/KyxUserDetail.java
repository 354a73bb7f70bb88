/*
 * Generic response envelope; ScheduledTaskManager takes the uid from data and the token only when
 * code is 0.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 用户接口的返回结果：code 0 成功，10 登录过期
 */
public class KyxUserDetail<T> {
    private int code;
    private T data;
    private String token;
    private String error;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public String getError() {
        return error;
    }
}
