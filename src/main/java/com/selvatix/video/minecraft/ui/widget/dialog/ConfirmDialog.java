package com.selvatix.video.minecraft.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selvatix.video.vainglory.R;

/**
 * 确认对话框：一段提示和确定/取消按钮，点击后交给 OnDialogClickListener（对话框不自动关闭）
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private final OnDialogClickListener listener;

	private final TextView messageText;

	private final Button confirmButton, cancelButton;

	private String message, confirmText, cancelText;

	public ConfirmDialog(Context context, OnDialogClickListener listener) {
		super(context);
		this.listener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm);
		messageText = (TextView) findViewById(R.id.dialogMessage);
		confirmButton = (Button) findViewById(R.id.dialogConfirmBtn);
		cancelButton = (Button) findViewById(R.id.dialogCancelBtn);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * 设置按钮文字，取消按钮文字为空时隐藏取消按钮
	 */
	public void setButtonTexts(String confirm, String cancel) {
		this.confirmText = confirm;
		this.cancelText = cancel;
	}

	/** 把设置的文字显示到控件上 */
	public void setupViews() {
		if (message != null) {
			messageText.setText(message);
		}
		if (!TextUtils.isEmpty(confirmText)) {
			confirmButton.setText(confirmText);
		}
		cancelButton.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
		cancelButton.setText(cancelText);
	}

	public void showDialog() {
		if (!isShowing()) {
			show();
		}
	}

	public void close() {
		if (isShowing()) {
			dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		if (v.getId() == R.id.dialogConfirmBtn) {
			listener.onConfirm(message);
		} else {
			listener.onCancel(message);
		}
	}
}
