/*
 * Each value selects the one ResultCallback method that a CallbackNotifier invokes.
 */
package com.selvatix.video.minecraft.utils.http.impl;

/**
 * 请求在各个过程中的状态定义
 */
public enum RequestState {
    PREPARE, LOADED, ERROR, EMPTY, PREPARER_REFRESH, NONE_UPDATE
}
