package com.talvifen.android.jocmgrtwo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.baidu.navisdk.BaiduNaviManager;

/**
 * 导航
 */
public class BNavigatorActivity extends Activity {

	/**
	 * Plans the route from the start to the end (X longitude, Y latitude) and opens the navigator for it.
	 */
	public static void launchNavigator(Activity activity, double startX, double startY, double endX, double endY, int mode) {
		Intent intent = new Intent(activity, BNavigatorActivity.class);
		intent.putExtras(BaiduNaviManager.getInstance().launchNavigator(startX, startY, endX, endY, mode));
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(BaiduNaviManager.getInstance().getNavigatorView(this, getIntent().getExtras()));
	}
}
