/*
 * Lists the points of interest held in the shared IConfig.mItems and starts navigation to the one
 * the user taps. The searchType extra in the launching intent only picks the title. The list and
 * the current position both come from static fields in IConfig rather than from the intent. Back
 * or home closes the screen.
 */
package com.talvifen.android.jocmgrtwo.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.navisdk.R;
import com.talvifen.android.frameworks.config.IConfig;
import com.talvifen.android.frameworks.util.PhoneDisplayAdapter;
import com.talvifen.android.jocmgrtwo.adapter.CarParkAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.zhanglu.info.ResultInfo;

/**
 * 周边车位
 */
public class CarParkActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "CarParkActivity";
	private List<PoiInfo> mItems;
	private ImageView _mbackImage;
	private ListView _mListView;
	private int searchType;
	private TextView _mtitleText;

	private CarParkAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(PhoneDisplayAdapter.computeLayout(this, R.layout.nsdk_layout_rg_hud_view));
		// mItems keeps the IConfig list so that onItemClick can look up the tapped position in it.
		mItems = IConfig.mItems;
		// The extra arrives as a string and is parsed here. A missing or non-numeric value throws
		// NumberFormatException and stops onCreate.
		searchType = Integer.parseInt(getIntent().getStringExtra("searchType"));
		// The adapter is built before initView, which attaches it to the list.
		adapter = new CarParkAdapter(this, mItems);
		initView();
		Log.e(TAG, "point = " + IConfig.currentLongitude + ","
				+ IConfig.currentLatitude);
	}

	private void initView() {
		_mbackImage = (ImageView) findViewById(R.style.NSDK_Text_provinceListStatus);
		_mbackImage.setOnClickListener(this);
		_mtitleText = (TextView) findViewById(com.talvifen.android.carwing.activity.R.id.title_text);
		// Only 1 and 2 set a title; any other type keeps the layout's text.
		if (searchType == 1) {

			_mtitleText.setText(getResources().getString(com.talvifen.android.carwing.activity.R.string.item_txt2));
		} else if (searchType == 2) {

			_mtitleText.setText(getResources().getString(com.talvifen.android.carwing.activity.R.string.item_txt3));
		}

		_mListView = (ListView) findViewById(com.talvifen.android.carwing.activity.R.id.listView1);
		_mListView.setAdapter(adapter);
		_mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// For both ends of the route, longitude goes in as X and latitude as Y. The start
				// is the position last stored in IConfig, and the end is the tapped item's
				// location.
				double startX = IConfig.currentLongitude;
				double startY = IConfig.currentLatitude;
				
				double endX = mItems.get(position).location.longitude;
				double endY = mItems.get(position).location.latitude;
				
				BNavigatorActivity.launchNavigator(CarParkActivity.this, startX, startY,
						endX, endY, 1);

			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == _mbackImage) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both keys finish the activity, and the event still goes on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK||keyCode == KeyEvent.KEYCODE_HOME) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	/**
	 * No request in this class reports here, so both callbacks are left empty.
	 */
	@Override
	public void onSuccess(ResultInfo result) {
	}

	@Override
	public void onFailed(ResultInfo result) {

	}

}
