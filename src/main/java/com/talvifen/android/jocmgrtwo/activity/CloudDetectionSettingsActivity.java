/*
 * Shows the cloud-detection alarm and the allowed driving time held in ResultSecurityDateEntity,
 * and opens the start-up time screen when its row is tapped. The text is rebuilt in onResume, so
 * changes made on that screen appear on return.
 */
package com.talvifen.android.jocmgrtwo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talvifen.android.carwing.activity.R;
import com.talvifen.android.frameworks.util.PhoneDisplayAdapter;
import com.talvifen.android.jocmgrtwo.entity.ResultSecurityDateEntity;

import org.zhanglu.info.ResultInfo;

/**
 * 云检测设置
 */
public class CloudDetectionSettingsActivity extends BaseActivity implements View.OnClickListener {
	private TextView _mStateText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(PhoneDisplayAdapter.computeLayout(this, R.layout.cloud_detection_settings));
		// The alarm shows on the examination tab, which reloads it on return.
		CarExaminationIndexActivity.setIsRefurbish(true);
		_mStateText = (TextView) findViewById(R.id.cloud_state_text);
		findViewById(R.id.abnormal_time_text).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ResultSecurityDateEntity settings = ResultSecurityDateEntity.getInstance();
		// Only "1" counts as on, so a null value reads as closed or 关. With security "1", set time
		// "1", 06:05 and 22:30, the second line reads 允许开车时间：06:05-22:30.
		_mStateText.setText(getString("1".equals(settings.getSecurity()) ? R.string.automobile_cloud_detection_open_txt
				: R.string.automobile_cloud_detection_close_txt)
				+ "\n允许开车时间：" + ("1".equals(settings.getSetTime()) ? settings.getStartTime() + "-" + settings.getEndTime() : "关"));
	}

	@Override
	public void onClick(View v) {
		// Only the time row is given this listener, so every click opens the time screen.
		startActivity(new Intent(this, AbnormalStartUpTimeSettingActivity.class));
	}

	@Override
	public void onSuccess(ResultInfo result) {
	}

	@Override
	public void onFailed(ResultInfo result) {
	}
}
