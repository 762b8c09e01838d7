/*
 * Reads the installed package's versionName from the PackageManager, and falls back to an empty
 * string when the lookup of the app's own package name throws.
 */
package com.talvifen.android.app;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

public class ConfigHelper {

	/**
	 * The app's versionName from its manifest.
	 */
	public String getAppversion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			return "";
		}
	}
}
