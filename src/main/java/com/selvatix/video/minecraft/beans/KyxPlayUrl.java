/*
 * Serializable holder of one play url; the class offers no setter or constructor for it.
 */
package com.selvatix.video.minecraft.beans;

import java.io.Serializable;

/**
 * 视频的播放地址
 */
public class KyxPlayUrl implements Serializable {
    private static final long serialVersionUID = 1L;
    private String url;

    public String getUrl() {
        return url;
    }
}
