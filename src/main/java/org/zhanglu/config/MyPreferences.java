package org.zhanglu.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences, set up by each screen's start.
 */
public class MyPreferences {
	private static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
	}

	public static String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}
}
