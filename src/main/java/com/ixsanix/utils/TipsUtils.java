package com.ixsanix.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 简易提示封装
 */
public class TipsUtils {
	
	/**
	 * 简易提示
	 * @param ctx
	 * @param msg
	 */
	public static void show(Context ctx, String msg) {
		// The toast must be created on a thread with a Looper.
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

}
