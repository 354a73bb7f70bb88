/*
 * Formats counts for display: below 10000 as plain digits, otherwise in units of 万 with one
 * decimal, so 123456 becomes 12.3万 and 10000 becomes 1.0万.
 */
package com.selvatix.video.minecraft.utils;

import java.text.DecimalFormat;

/**
 * 数字格式化
 *
 */
public class NumberFormatter {

    /**
     * 播放数，大于万的显示xx.x万
     */
    public static String formatCount(int count) {
        String countStr;
        if (count < 10000) {
            countStr = count + "";
        } else {
            DecimalFormat df =new DecimalFormat("0.0");
            float num = (float) count / 10000;
            countStr = df.format(num) + "万";
        }
        return countStr;
    }
}
