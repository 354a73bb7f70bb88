/*
 * Single-method callback through which a boolean flag is passed to a banner refresh.
 */
package com.selvatix.video.minecraft.beans;

/**
 * Banner刷新的接口
 *
 */
public interface RefreshBanner {
    void refresh(boolean islike);
}
