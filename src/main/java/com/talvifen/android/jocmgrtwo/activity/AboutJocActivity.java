/*
 * Shows the app version and lets the user call the service line or open the official web site, or
 * leave the screen. All row taps go through one click handler that dispatches on the view id; no
 * network requests are made, so the result callbacks do nothing.
 */
package com.talvifen.android.jocmgrtwo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.talvifen.android.app.ConfigHelper;
import com.talvifen.android.frameworks.util.PhoneDisplayAdapter;
import com.umeng.analytics.MobclickAgent;

import org.zhanglu.info.ResultInfo;

public class AboutJocActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView mBack;
	private LinearLayout mPhone;
	private LinearLayout mUrl;
	private LinearLayout mWeixin;
	private TextView mVersion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(PhoneDisplayAdapter.computeLayout(this, R.layout.nsdk_layout_common_progress_dialog_animation));
		iniView();
	}

	private void iniView() {
		mVersion = (TextView) findViewById(R.style.ListView);
		// Version text comes from ConfigHelper and is set once when the view is built.
		mVersion.setText(new ConfigHelper().getAppversion(getApplicationContext()));
		mBack = (ImageView) findViewById(R.style.NSDK_Text_provinceListStatus);
		mPhone = (LinearLayout) findViewById(com.talvifen.android.carwing.activity.R.id.LinearLayout3);
		mUrl = (LinearLayout) findViewById(com.talvifen.android.carwing.activity.R.id.LinearLayout4);
		mWeixin = (LinearLayout) findViewById(com.talvifen.android.carwing.activity.R.id.LinearLayout5);
		
		mPhone.setOnClickListener(this);
		mUrl.setOnClickListener(this);
		mWeixin.setOnClickListener(this);
		mBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; any id not listed is ignored.
		switch (v.getId()) {
		case R.style.NSDK_Text_provinceListStatus:
			AboutJocActivity.this.finish();
			break;
		case com.talvifen.android.carwing.activity.R.id.LinearLayout3:
			// ACTION_CALL places the call directly rather than opening the dialer, which needs the
			// call-phone permission.
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			String dialStr = getString(com.talvifen.android.carwing.activity.R.string.service_phone_number_txt);
			// Removes dashes from the number, so "12-34" dials "1234".
			if (getString(com.talvifen.android.carwing.activity.R.string.service_phone_number_txt).contains("-")) {
				dialStr = getString(com.talvifen.android.carwing.activity.R.string.service_phone_number_txt).replace("-", "");
			}
			callIntent.setData(Uri.parse("tel:" + dialStr));
			startActivity(callIntent);
			
			break;

		case com.talvifen.android.carwing.activity.R.id.LinearLayout4:
			Uri uri = Uri.parse("https://" + getString(com.talvifen.android.carwing.activity.R.string.official_web_site_url_txt));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			
			break;
		}
	}

	/**
	 * Left empty because this screen sends no requests.
	 */
	@Override
	public void onSuccess(ResultInfo result) {
		
	}

	@Override
	public void onFailed(ResultInfo result) {
		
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
}
