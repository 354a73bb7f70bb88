package com.selvatix.video.minecraft.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.selvatix.video.vainglory.R;

/**
 * 选择头像来源：从相册选取(userCenterBtn1) / 拍照(userCenterBtn2)
 */
public class ChooseDialog extends Dialog {

	public ChooseDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_choose);
	}

	/**
	 * 两个按钮共用一个点击监听
	 */
	public void setButtonClickListener(View.OnClickListener listener) {
		findViewById(R.id.userCenterBtn1).setOnClickListener(listener);
		findViewById(R.id.userCenterBtn2).setOnClickListener(listener);
	}
}
