package com.talvifen.android.frameworks.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class PhoneDisplayAdapter {

	/**
	 * Inflates a screen's layout for this phone.
	 */
	public static View computeLayout(Context context, int layoutId) {
		return LayoutInflater.from(context).inflate(layoutId, null);
	}
}
