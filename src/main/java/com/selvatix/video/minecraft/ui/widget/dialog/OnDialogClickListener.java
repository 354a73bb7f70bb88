package com.selvatix.video.minecraft.ui.widget.dialog;

/**
 * 对话框按钮回调
 */
public interface OnDialogClickListener {

	void onConfirm(Object data);

	void onCancel(Object data);
}
