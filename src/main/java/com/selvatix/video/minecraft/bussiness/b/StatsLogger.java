/*
 * Builds statistics query strings from device details and log beans, and posts raw payloads to the
 * count endpoint. buildEventLog and buildTypeLog start from buildDeviceParams, which fills the
 * device fields through appendDeviceInfo, and then append the event fields. postAsync hands a
 * finished string to a LogTask on a new thread, which encodes it and calls sendPayload. Nothing is
 * returned to the caller, and failures are only printed.
 */
package com.selvatix.video.minecraft.bussiness.b;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.selvatix.video.minecraft.beans.DaLogBean;
import com.selvatix.video.minecraft.utils.ChannelUtils;
import com.selvatix.video.minecraft.utils.common.DeviceInfo;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.impl.CachedHttpRequester;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StatsLogger {


    /**
     * Returns at once; each call starts its own thread, so calls are neither ordered nor batched.
     */
    public static void postAsync(String params) {
        new Thread(new LogTask(params)).start();
    }


    /**
     * Title and adtitle are URL-encoded; packagename holds only query-safe characters.
     */
    public static String buildEventLog(DaLogBean bean, Context ctx) {
        StringBuilder builder = buildDeviceParams(ctx);
        builder.append("&eventid=").append(bean.getEventid());
        builder.append("&otype=").append(bean.getOtype());
        builder.append("&title=").append(Uri.encode(bean.getTitle()));
        builder.append("&adtitle=").append(Uri.encode(bean.getAdtitle()));
        builder.append("&packagename=").append(bean.getPackagename());
        builder.append("&adid=").append(bean.getAdid());
        return builder.toString();
    }

    /**
     * Same as buildEventLog, except that the bean's type field is sent as type instead of otype.
     */
    public static String buildTypeLog(DaLogBean bean, Context ctx) {
        StringBuilder builder = buildDeviceParams(ctx);
        builder.append("&eventid=").append(bean.getEventid());
        builder.append("&type=").append(bean.getType());
        builder.append("&title=").append(Uri.encode(bean.getTitle()));
        builder.append("&adtitle=").append(Uri.encode(bean.getAdtitle()));
        builder.append("&packagename=").append(bean.getPackagename());
        builder.append("&adid=").append(bean.getAdid());
        return builder.toString();
    }


    /**
     * Produces key=value pairs joined by "&" and encodes only the values, so {"a": "x y"} gives
     * "a=x+y". A null value becomes an empty value, a null or empty map yields "", and any
     * exception yields null. Pair order follows HashMap iteration and is not fixed.
     */
    public static String encodeParams(HashMap<String, String> params) {
        try {
            final StringBuilder encoded = new StringBuilder();
            if (params != null && params.size() > 0) {

                Set<Map.Entry<String, String>> entries = params.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    String value = entry.getValue();
                    encoded.append(entry.getKey()).append("=").append(URLEncoder.encode(value == null ? "" : value, "UTF-8")).append("&");
                }
                // Drops the "&" written after the last pair; the size check above guarantees at
                // least one pair was written.
                encoded.deleteCharAt(encoded.length() - 1);
            }
            return encoded.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Builds the device part of every log query. Only model and mac are URL-encoded here; the
     * other values are appended as returned. If anything throws, the partly built string is
     * returned as is rather than null.
     */
    private static StringBuilder appendDeviceInfo(Context ctx, HashMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append("model=").append(URLEncoder.encode(Build.MODEL, "UTF-8"));
            builder.append("&brand=").append(DeviceInfo.getBrand());
            // Concatenating with "" turns a null MAC address into the text "null" before it is
            // encoded.
            builder.append("&mac=").append(URLEncoder.encode(DeviceInfo.getMacAddress(ctx) + "", "UTF-8"));
            builder.append("&channel=").append(ChannelUtils.getChannel(ctx));
            builder.append("&time=").append(System.currentTimeMillis());
            builder.append("&cpu=").append(DeviceInfo.getCpu());
            builder.append("&source=").append("1");
            builder.append("&time=").append(System.currentTimeMillis());
            builder.append("&versioncode=").append(DeviceInfo.getVersionCode(ctx));
            builder.append("&versionname=").append(DeviceInfo.getVersionName(ctx));
            builder.append("&systemversion=").append(DeviceInfo.getSystemVersion());
            builder.append("&imei=").append(DeviceInfo.getImei(ctx));

            // With the empty map that buildDeviceParams passes, nothing is appended here.
            if (!params.isEmpty()) {
                builder.append("&").append(encodeParams(params));
            }
            return builder;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return builder;

    }

    private static StringBuilder buildDeviceParams(Context ctx) {
        HashMap<String, String> params = new HashMap<String, String>();
        return appendDeviceInfo(ctx, params);
    }


    /**
     * Sends the bytes as the request body to ApiUrls.getVertCountUrl(); setDoOutput(true) makes
     * HttpURLConnection issue a POST. Null or empty data returns without opening a connection. The
     * response is read line by line only to log it, and every error is printed rather than thrown.
     */
    static void sendPayload(byte[] data) {
        if (data == null) {
            return;
        }
        InputStream is = null;
        OutputStream os = null;
        BufferedReader reader = null;
        URL urlObject = null;

        HttpURLConnection conn = null;
        try {
            if (data.length == 0) {
                return;
            }

            urlObject = new URL(ApiUrls.getVertCountUrl());
            conn = (HttpURLConnection) urlObject.openConnection();
            // Reuses CachedHttpRequester's timeouts, so this call has the same connect and read
            // limits as the other requests.
            conn.setConnectTimeout(CachedHttpRequester.CONNECT_TIMEOUT);
            conn.setReadTimeout(CachedHttpRequester.READ_TIMEOUT);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            os = conn.getOutputStream();
            os.write(data);
            os.flush();

            is = conn.getInputStream();
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                Log.i("kyx_statics", "" + line);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // Each resource is closed in its own try, so a failure closing one does not skip the
            // rest.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }


}
