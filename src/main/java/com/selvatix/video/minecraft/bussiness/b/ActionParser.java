/*
 * Splits an action string into key=value pairs and builds a KyxDaDetail from them. openAd uses
 * that detail either to hand the ad to DownloadManager2 or to open its url. The report methods
 * wrap ad fields in a DaLogBean for StatsLogger. parse throws on bad input, while parseDetail and
 * getActionType turn any failure into null.
 */
package com.selvatix.video.minecraft.bussiness.b;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selvatix.video.minecraft.beans.DaLogBean;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;

import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Parses ad action strings (type=2&url=...&size=...&package=...), opens ads and sends ad
 * statistics through StatsLogger.
 */
public class ActionParser {

    private static HashMap<String, String> params(String action) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        for (String pair : action.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    /**
     * Throws when the action holds no url.
     */
    public static KyxDaDetail parse(String action) throws Exception {
        HashMap<String, String> map = params(action);
        String url = map.get("url");
        if (url == null || url.isEmpty()) {
            throw new IllegalArgumentException("no url: " + action);
        }
        // "1024" becomes 1024, while a missing or empty size becomes 0; non-numeric text throws
        // NumberFormatException, which parse passes on.
        String size = map.get("size");
        return new KyxDaDetail(map.get("package"), url, map.get("type"),
                size == null || size.isEmpty() ? 0 : Long.parseLong(size.trim()));
    }

    /**
     * Same as parse, but null for an action that cannot be parsed.
     */
    public static KyxDaDetail parseDetail(String action) {
        try {
            return parse(action);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getActionType(String action) {
        try {
            // Reads only the type key; the result is null when the key is absent or decoding
            // fails.
            return params(action).get("type");
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String pkg) {
        try {
            // getPackageInfo throws for a package that is not installed, and the catch turns that
            // into false.
            return context.getPackageManager().getPackageInfo(pkg, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Type "2" downloads the app (with toasts); any other type opens the action's url.
     */
    public static void openAd(Context context, KyxDaData data) {
        KyxDaDetail detail = parseDetail(data.getAction());
        if (detail == null) {
            return;
        }
        // Compared as the string "2"; a null type or any other value takes the url branch.
        if ("2".equals(detail.getType())) {
            // The toast flag is set before the hand-over, so DownloadManager2 receives the data
            // with it on.
            data.setToast(true);
            DownloadManager2.getInstance(context).startDownload(data);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(detail.getUrl()));
            // NEW_TASK lets startActivity work when context is not an Activity, such as an
            // application context; without it that call throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static DaLogBean bean(Context context, int id, String title, int eventId) {
        DaLogBean bean = new DaLogBean();
        bean.setEventid(eventId);
        bean.setTitle(String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        bean.setAdtitle(title);
        bean.setPackagename(context.getPackageName());
        bean.setAdid(id);
        return bean;
    }

    /**
     * Sends one ad statistic (event and type) to the stats endpoint.
     */
    public static void reportAction(Context context, int id, String title, int eventId, int type) {
        // bean() is shared with logEvent; only this path sets the type and uses the type-log
        // builder.
        DaLogBean bean = bean(context, id, title, eventId);
        bean.setType(type);
        StatsLogger.postAsync(StatsLogger.buildTypeLog(bean, context));
    }

    public static void logEvent(Context context, int id, String title, int eventId) {
        // The type stays at its default 0 here.
        StatsLogger.postAsync(StatsLogger.buildEventLog(bean(context, id, title, eventId), context));
    }
}
