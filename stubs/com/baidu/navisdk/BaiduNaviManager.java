// Stand-in for the navigation SDK (the SDK and its navigator can't be had here): the engine starts at once, the key
// check always refuses, and a planned route is shown as a plain view naming both points and their distance.
package com.baidu.navisdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Locale;

public class BaiduNaviManager {
	private static final BaiduNaviManager instance = new BaiduNaviManager();

	public static BaiduNaviManager getInstance() {
		return instance;
	}

	public void initEngine(Activity activity, String sdcardDir, BNaviEngineManager.NaviEngineInitListener listener,
			LBSAuthManagerListener authListener) {
		listener.engineInitStart();
		listener.engineInitSuccess();
		authListener.onAuthResult(-1, "no key server here");
	}

	/** Plans a route (X longitude, Y latitude); the result is the navigator's extras. */
	public Bundle launchNavigator(double startX, double startY, double endX, double endY, int mode) {
		Bundle route = new Bundle();
		route.putDoubleArray("route", new double[] { startX, startY, endX, endY });
		return route;
	}

	/** The navigator's view of a planned route. */
	public View getNavigatorView(Context context, Bundle route) {
		double[] p = route.getDoubleArray("route");
		TextView view = new TextView(context);
		view.setText(String.format(Locale.US, "起点 %.6f,%.6f\n终点 %.6f,%.6f\n直线距离 %d 米", p[0], p[1], p[2], p[3],
				Math.round(DistanceUtil.getDistance(new LatLng(p[1], p[0]), new LatLng(p[3], p[2])))));
		return view;
	}
}
