/*
 * Shows the logged-in name from IConfig.USERNAME and opens AboutJocActivity. It makes no server
 * calls, so the reply methods do nothing.
 */
package com.talvifen.android.jocmgrtwo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talvifen.android.carwing.activity.R;
import com.talvifen.android.frameworks.config.IConfig;
import com.talvifen.android.frameworks.util.PhoneDisplayAdapter;

import org.zhanglu.info.ResultInfo;

/**
 * 我的车
 */
public class MyCarIndexActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// IConfig.USERNAME is set by the login screen; a null name leaves the text blank.
		setContentView(PhoneDisplayAdapter.computeLayout(this, R.layout.my_car_index));
		((TextView) findViewById(R.id.user_name_text)).setText(IConfig.USERNAME);
		findViewById(R.id.about_text).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The about row is the only view given this listener, so every click means about.
		startActivity(new Intent(this, AboutJocActivity.class));
	}

	@Override
	public void onSuccess(ResultInfo result) {
	}

	@Override
	public void onFailed(ResultInfo result) {
	}
}
