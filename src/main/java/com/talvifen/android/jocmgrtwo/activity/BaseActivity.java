/*
 * Base for screens that take server replies as a CallBackListener. Its onCreate points
 * MyPreferences at the app's preferences, so subclasses call super.onCreate before reading them.
 */
package com.talvifen.android.jocmgrtwo.activity;

import android.app.Activity;
import android.os.Bundle;

import org.zhanglu.config.MyPreferences;
import org.zhanglu.net.CallBackListener;

/**
 * A screen that takes the car-service server's replies.
 */
public abstract class BaseActivity extends Activity implements CallBackListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyPreferences.init(this);
	}
}
