/*
 * Keeps one shared modal loading dialog in a static field and also shows short toasts and a
 * one-button notice dialog. showLoading cancels any dialog already shown before it builds a new
 * one, and cancelLoading dismisses the dialog and clears the field. Callers must pass an Activity
 * context, because showLoading casts it to check whether it is finishing.
 */
package com.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

public class Common {
	/**
	 * Shared by every caller. Each showLoading call replaces it, and cancelLoading sets it to
	 * null.
	 */
	private static ProgressDialog dialogLoading;

	
	//加载条
	public static void Loading(Context context,String msg){
		showLoading(context, "请稍候", msg, true, false);
	}
	
	//弹出提示
	public static void showToast(Context context,int id){
		Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 显示加载对话框
	 */
	public static void showLoading(Context context, String title,
			String message, boolean enableKey, final boolean isFinish) {
		// Cancel the old dialog first so it is not left on screen once the field points at the new
		// one.
		if (dialogLoading != null) {
			dialogLoading.cancel();
		}
		// 判断是否可用
		if (context == null || ((Activity) context).isFinishing()) {
			// A null or finishing Activity cannot host a dialog, so nothing new is shown.
			return;
		}

		dialogLoading = new ProgressDialog(context);
		dialogLoading.setProgressStyle(-2);
		dialogLoading.setTitle(title);
		dialogLoading.setMessage(message);
		dialogLoading.setIndeterminate(false);
		dialogLoading.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {// 捕捉返回键
					// Back dismisses through cancelLoading, which also clears the shared field.
					// Returning false leaves the event unconsumed.
					cancelLoading();
					return false;
				}
				// For other keys, isFinish decides whether the key is consumed (true) or passed on
				// (false).
				return isFinish;
			}
		});
		// The dialog is not cancelable, so the back key is handled only by the listener above.
		dialogLoading.setCancelable(false);

		dialogLoading.show();
	}

	/**
	 * 取消加载对话框
	 */
	public static void cancelLoading() {
		if (dialogLoading != null) {
			try {
				// Cancel failures are swallowed so the field is still cleared.
				dialogLoading.cancel();
			} catch (Exception e) {
			}
			dialogLoading = null;
		}
	}

	public static void showQuestionDialog(Context context,String showText) {
		Dialog dialog = new AlertDialog.Builder(context)
				.setTitle("温馨提示")
				.setMessage(showText)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						}).create();
		dialog.show();
	}
}
