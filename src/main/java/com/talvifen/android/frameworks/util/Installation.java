package com.talvifen.android.frameworks.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Installation {

	/**
	 * An id for this installation, made on first use and kept from then on.
	 */
	public static synchronized String getImei(Context context) {
		SharedPreferences sp = context.getSharedPreferences("installation", Context.MODE_PRIVATE);
		if (!sp.contains("id")) {
			sp.edit().putString("id", UUID.randomUUID().toString()).commit();
		}
		return sp.getString("id", null);
	}
}
