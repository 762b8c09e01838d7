/*
 * Hands the given context to the push library's PushManager.startWork, and does nothing else.
 */
package com.talvifen.android.frameworks.push;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;

public class PushUtil {

	/**
	 * Starts the push service.
	 */
	public static void initWithApiKey(Context context) {
		PushManager.startWork(context);
	}
}
