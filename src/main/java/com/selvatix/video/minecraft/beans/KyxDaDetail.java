/*
 * Immutable result of ActionParser.parse, which guarantees a non-empty url; package and type may
 * be null, and size falls back to 0 when absent.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 广告动作解析结果：包名、下载地址、类型、大小
 */
public class KyxDaDetail {
    private String packageName;
    private String url;
    private String type;
    private long size;

    public KyxDaDetail(String packageName, String url, String type, long size) {
        this.packageName = packageName;
        this.url = url;
        this.type = type;
        this.size = size;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public long getSize() {
        return size;
    }
}
