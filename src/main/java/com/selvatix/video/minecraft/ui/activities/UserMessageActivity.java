/*
 * Shows messages stored on the device in a ListView, and messageAdapter holds the parsed
 * JSONObjects. They are read once in onCreate. Every change goes through updateMessageState, which
 * edits the adapter's objects in place and writes the kept list back as one JSON string. Clicks on
 * rows and on the right button go to one UserMessageClickListener, and clearing is confirmed in a
 * ConfirmDialog.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvatix.video.minecraft.bussiness.prefs.PrefsManager;
import com.selvatix.video.minecraft.ui.widget.dialog.ConfirmDialog;
import com.selvatix.video.vainglory.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的消息：推送消息保存在本机（PrefsManager 的 "messages"，JSON 数组，每条 id/title/content/time/state）
 */
public class UserMessageActivity extends BaseActivity {

	public static final String KEY_MESSAGES = "messages";

	ArrayAdapter<JSONObject> messageAdapter;
	ConfirmDialog confirmDialog;
	/**
	 * One instance serves both the right button and every row.
	 */
	private final UserMessageClickListener clickListener = new UserMessageClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_message);
		findViewById(R.id.rightBtn).setOnClickListener(clickListener);
		messageAdapter = new MessageAdapter();
		try {
			// A missing key parses as "[]", an empty list; a parse error stops loading and keeps
			// the items added so far.
			JSONArray stored = new JSONArray(PrefsManager.getInstance().getString(KEY_MESSAGES, "[]"));
			for (int i = 0; i < stored.length(); i++) {
				messageAdapter.add(stored.getJSONObject(i));
			}
		} catch (JSONException e) {
		}
		((ListView) findViewById(R.id.msgList)).setAdapter(messageAdapter);
	}

	/**
	 * 更新消息状态并保存；position 为 -1 时更新全部，状态 4（已清除）的消息不再保存
	 */
	void updateMessageState(int state, int position) {
		JSONArray kept = new JSONArray();
		try {
			for (int i = 0; i < messageAdapter.getCount(); i++) {
				JSONObject msg = messageAdapter.getItem(i);
				// Position -1 matches every row; any other value matches at most one.
				if (position == -1 || position == i) {
					msg.put("state", state);
				}
				// A message is left out only when state is 4 and its own state is 4; with state 4
				// and position 2, item 2 is dropped along with any message already at 4.
				if (state != 4 || msg.optInt("state") != 4) {
					kept.put(msg);
				}
			}
		} catch (JSONException e) {
		}
		// The whole kept array replaces the stored string each time.
		PrefsManager.getInstance().putString(KEY_MESSAGES, kept.toString());
		messageAdapter.notifyDataSetChanged();
	}

	/** 点击消息：标记为已读 */
	void onMessageItemClick(View v) {
		// The row's tag holds its adapter position, which getView sets.
		updateMessageState(1, (Integer) v.getTag());
	}

	void showClearDialog() {
		// A new dialog is built on every call, and its listener holds this activity.
		confirmDialog = new ConfirmDialog(this, new UserMessageDialogListener(this));
		confirmDialog.setMessage(getString(R.string.msg_clear_confirm));
		confirmDialog.setButtonTexts(getString(R.string.dialog_btn_commit), getString(R.string.dialog_btn_cancel));
		confirmDialog.setupViews();
		confirmDialog.showDialog();
	}

	private class MessageAdapter extends ArrayAdapter<JSONObject> {

		MessageAdapter() {
			super(UserMessageActivity.this, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_message, parent, false);
				// The listener is attached once per inflated view, and reused views keep it.
				convertView.setOnClickListener(clickListener);
			}
			JSONObject msg = getItem(position);
			// The tag is reset on every bind, since a recycled view may now show another position.
			convertView.setTag(position);
			((TextView) convertView.findViewById(R.id.msgTitle)).setText(msg.optString("title"));
			((TextView) convertView.findViewById(R.id.msgContent)).setText(msg.optString("content"));
			((TextView) convertView.findViewById(R.id.msgInfo)).setText(msg.optString("time") + "  "
					+ getString(msg.optInt("state") == 0 ? R.string.msg_unread : R.string.msg_read));
			// State 0 reads as unread, and any other state reads as read.
			return convertView;
		}
	}
}
