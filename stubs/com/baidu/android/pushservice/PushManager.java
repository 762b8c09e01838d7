// Stand-in for the push service's client (the push service can't be had here): startWork starts it, and it does
// nothing more.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	public static void startWork(Context context) {
	}
}
