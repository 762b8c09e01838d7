/*
 * Offers two searches, parking places and filling stations. A tap takes the last known GPS
 * position, or the network one if GPS has none, and searches places of that kind within 5000 m. It
 * stores the position and the results in IConfig's static fields and opens CarParkActivity with
 * only the search type as an extra, "1" for parking and "2" for stations.
 */
package com.talvifen.android.jocmgrtwo.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.talvifen.android.carwing.activity.R;
import com.talvifen.android.frameworks.config.IConfig;
import com.talvifen.android.frameworks.util.PhoneDisplayAdapter;

import org.zhanglu.info.ResultInfo;

/**
 * 车服务: nearby parking places and filling stations.
 */
public class CarServiceIndexActivity extends BaseActivity implements View.OnClickListener {
	private static final int SEARCH_RADIUS = 5000; // 米
	private View _mParkText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(PhoneDisplayAdapter.computeLayout(this, R.layout.car_service_index));
		_mParkText = findViewById(R.id.park_text);
		_mParkText.setOnClickListener(this);
		findViewById(R.id.station_text).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		// With neither provider holding a position, the user is told to switch location on, and no
		// search or screen change happens.
		if (location == null) {
			Toast.makeText(getApplicationContext(), "无法获取当前位置，请打开定位后再试", Toast.LENGTH_LONG).show();
			return;
		}
		IConfig.currentLongitude = location.getLongitude();
		IConfig.currentLatitude = location.getLatitude();
		// Any view other than the parking text means stations. LatLng takes latitude first, the
		// reverse of the order the fields were set in.
		IConfig.mItems = PoiSearch.searchNearby(v == _mParkText ? "停车场" : "加油站",
				new LatLng(IConfig.currentLatitude, IConfig.currentLongitude), SEARCH_RADIUS);
		Intent intent = new Intent(this, CarParkActivity.class);
		intent.putExtra("searchType", v == _mParkText ? "1" : "2");
		startActivity(intent);
	}

	@Override
	public void onSuccess(ResultInfo result) {
	}

	@Override
	public void onFailed(ResultInfo result) {
	}
}
