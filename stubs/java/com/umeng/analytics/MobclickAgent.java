// Stand-in for Umeng analytics' online parameters: values a run or test sets, "" when unset.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MobclickAgent {
    private static final Map<String, String> params = new ConcurrentHashMap<String, String>();

    public static String getConfigParams(Context context, String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    /** Sets an online parameter; null removes it. */
    public static void setConfigParams(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public static void clearConfigParams() {
        params.clear();
    }
}
