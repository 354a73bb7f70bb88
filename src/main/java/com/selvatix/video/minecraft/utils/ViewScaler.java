/*
 * Scales layout values from a 720 by 1280 design (1280 by 720 in landscape) to the current screen.
 * initScale computes one factor and stores it in the static scale. adaptView then walks a view
 * tree recursively, scaling text size, padding and positive widths, heights and margins in place.
 * Until initScale runs, scale is 0 and every scaled value becomes 0, and adapting the same view
 * twice applies the factor twice.
 */
package com.selvatix.video.minecraft.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.Field;

@SuppressLint("NewApi")
public final class ViewScaler {

    public static float scale = 0;

    /**
     * 按比例系数缩放数值 调用该方法前需要先调用{@link #initScale(Context)}方法
     */
    public static int scale(int value) {
        // Truncates rather than rounds: 15 at scale 0.75 is 11.25, which gives 11.
        return (int) (value * scale);
    }

    /**
     * 用于适配view
     */
    public static void adaptView(View view) {
        // Needed for the reflected child array, which can hold null slots after the real children.
        if (view == null) {
            return;
        }
        applyScale(view, scale);
        // A ViewStub passes this check but is not a ViewGroup, so the field read below throws
        // IllegalArgumentException; the exception is printed and the method returns with children
        // null.
        if (!(view instanceof ViewGroup || view instanceof ViewStub)) {
            return;
        }
        // 继续遍历view中的子view
        View[] children = null;
        Field field;
        try {
            // Children come from the private mChildren field by reflection; if the field is
            // absent, the subtree below this view is left unscaled.
            field = ViewGroup.class.getDeclaredField("mChildren");
            field.setAccessible(true);
            children = (View[]) field.get(view);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (children == null) {
            return;
        }
        for (View child : children) {
            adaptView(child);
        }
    }

    private static void applyScale(View view, float scaleFactor) {
        if (view instanceof TextView) {
            scaleText((TextView) view, scaleFactor);
        }
        // 设置padding
        view.setPadding(
                toPixels(view.getPaddingLeft() * scaleFactor),
                toPixels(view.getPaddingTop() * scaleFactor),
                toPixels(view.getPaddingRight() * scaleFactor),
                toPixels(view.getPaddingBottom() * scaleFactor));
        scaleLayoutParams(view.getLayoutParams());
    }

    private static int toPixels(float size) {
        // Rounds half up for non-negative sizes: 10.5 becomes 11 and 10.4 becomes 10.
        return (int) (size + 0.5f);
    }

    /**
     * 设置字体缩放系数
     */
    public static void scaleText(TextView textView, float scale) {
        // Scale text size
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
    }

    /**
     * 调整视图宽度、高度、上下左右边距
     */
    public static void scaleLayoutParams(ViewGroup.LayoutParams params) {
        if (params != null) {
            // Only positive sizes are scaled, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 stay
            // as they are; a 200 px width at scale 1.5 becomes 300.
            if (params.width > 0) {
                params.width = toPixels(params.width * scale);
            }
            if (params.height > 0) {
                params.height = toPixels(params.height * scale);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                // Scale the margins
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                if (marginParams.leftMargin > 0) {
                    marginParams.leftMargin = toPixels(marginParams.leftMargin * scale);
                }
                if (marginParams.rightMargin > 0) {
                    marginParams.rightMargin = toPixels(marginParams.rightMargin * scale);
                }
                if (marginParams.topMargin > 0) {
                    marginParams.topMargin = toPixels(marginParams.topMargin * scale);
                }
                if (marginParams.bottomMargin > 0) {
                    marginParams.bottomMargin = toPixels(marginParams.bottomMargin * scale);
                }
            }
        }
    }

    /**
     * 初始化比例系数
     */
    public static float initScale(Context context) {

        float rateScale_16_9 = 16f / 9;
        float rateScale_9_16 = 9f / 16;
        int orientation = context.getResources().getConfiguration().orientation;
        float rateDefault;
        // In portrait, rateDefault is 16/9 and rate is width over height; otherwise they are 9/16
        // and height over width.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            rateDefault = rateScale_16_9;
        } else {
            rateDefault = rateScale_9_16;
        }

        WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowMgr.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float rate;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            rate = (float) metrics.widthPixels / metrics.heightPixels;
        } else {
            rate = (float) metrics.heightPixels / metrics.widthPixels;
        }
        float scaleX;
        float scaleY;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            scaleX = metrics.widthPixels / 720f;
            scaleY = metrics.heightPixels / 1280f;
        } else {
            scaleX = metrics.widthPixels / 1280f;
            scaleY = metrics.heightPixels / 720f;
        }
        // In portrait, rate stays below 16/9 unless the width exceeds 16/9 of the height, so 1080
        // by 2400 uses scaleY 1.875 rather than scaleX 1.5. In landscape, 2400 by 1080 gives rate
        // 0.45, below 0.5625, so scaleY 1.5 is used, while 1280 by 800 gives 0.625 and uses scaleX
        // 1.0.
        if (rate < rateDefault) {
            scale = scaleY;
        } else {
            scale = scaleX;
        }
        return scale;
    }

}
