/*
 * Turns each push payload into a JSON object and appends it to the array saved under the messages
 * key, so the stored list grows in arrival order with the newest last. The read-modify-write goes
 * through the shared PrefsManager singleton, which must have been initialised first.
 */
package com.selvatix.video.minecraft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selvatix.video.minecraft.bussiness.prefs.PrefsManager;
import com.selvatix.video.minecraft.ui.activities.UserMessageActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives the push SDK's custom messages and stores each one, unread, where the messages screen
 * reads them; a message with no content is not kept.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        PrefsManager prefs = PrefsManager.getInstance();
        try {
            // A missing key yields "[]", so the first message starts a new array; stored text that
            // is not a JSON array throws, and the message is dropped.
            JSONArray messages = new JSONArray(prefs.getString(UserMessageActivity.KEY_MESSAGES, "[]"));
            long now = System.currentTimeMillis();
            JSONObject msg = new JSONObject();
            // The receive time in milliseconds serves as the id.
            msg.put("id", now);
            msg.put("title", intent.getStringExtra(JPushInterface.EXTRA_TITLE));
            msg.put("content", content);
            // The time text is kept to the minute in year-month-day hour:minute order, so messages
            // in the same minute show the same time.
            msg.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(now)));
            msg.put("state", 0);
            messages.put(msg);
            // The whole array is written back as one string, replacing the previous value.
            prefs.putString(UserMessageActivity.KEY_MESSAGES, messages.toString());
        } catch (JSONException e) {
        }
    }
}
