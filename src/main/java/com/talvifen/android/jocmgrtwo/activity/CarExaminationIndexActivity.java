/*
 * Shows the car-examination home screen and starts its three actions: a vehicle examination, a
 * cloud-detection settings query and a help page. initData fills the status texts from the shared
 * ResultLoginEntity singleton on every resume, and again after a login refresh that onRestart
 * requests when the static isRefurbish flag is set. The examination path runs getTXT on a worker
 * thread, which hands off through getETxtHandler to HttpImpl.getCarMedical with resultCall as
 * listener. The settings and login-refresh replies come back to this activity's own onSuccess and
 * onFailed, told apart by result.cmd.
 */
package com.talvifen.android.jocmgrtwo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.navisdk.R;
import com.talvifen.android.frameworks.config.IConfig;
import com.talvifen.android.frameworks.util.Log;
import com.talvifen.android.frameworks.util.PhoneDisplayAdapter;
import com.talvifen.android.jocmgrtwo.entity.ResultDao;
import com.talvifen.android.jocmgrtwo.entity.ResultLoginEntity;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.zhanglu.impl.HttpImpl;
import org.zhanglu.info.ResultInfo;
import org.zhanglu.net.CallBackListener;

/**
 * 车辆体检
 */
public class CarExaminationIndexActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout _medicalScanningLinear;
	private LinearLayout _mcloudSettingsLinear;
	private TextView _mNumberDaysText;
	private TextView _mNumberDaysText2;
	private TextView _mNumberDaysText3;

	private TextView _mAutomobileCloudText;

	private ImageView _mImageView4;

	private ProgressDialog mDialog;
	/**
	 * Static, so another screen can set it while this one is in the background; onRestart reads
	 * and clears it.
	 */
	private static Boolean isRefurbish = false;
	public static Boolean getIsRefurbish() {
		return isRefurbish;
	}

	public static void setIsRefurbish(Boolean isRefurbish) {
		CarExaminationIndexActivity.isRefurbish = isRefurbish;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(PhoneDisplayAdapter.computeLayout(this,
				R.layout.nsdk_layout_rg_exitdialog_text));
		initView();
	}

	private void initView() {
		_medicalScanningLinear = (LinearLayout) findViewById(com.talvifen.android.carwing.activity.R.id.medical_scanning_linear);
		_mcloudSettingsLinear = (LinearLayout) findViewById(com.talvifen.android.carwing.activity.R.id.cloud_settings_linear);
		_mNumberDaysText = (TextView) findViewById(com.talvifen.android.carwing.activity.R.id.number_days_text);
		_mNumberDaysText2 = (TextView) findViewById(com.talvifen.android.carwing.activity.R.id.number_days_text2);
		_mNumberDaysText3 = (TextView) findViewById(com.talvifen.android.carwing.activity.R.id.number_days_text3);
		_mAutomobileCloudText = (TextView) findViewById(com.talvifen.android.carwing.activity.R.id.automobile_cloud_text);
		_medicalScanningLinear.setOnClickListener(this);
		_mcloudSettingsLinear.setOnClickListener(this);

		_mImageView4 = (ImageView) findViewById(com.talvifen.android.carwing.activity.R.id.imageView4);
		_mImageView4.setOnClickListener(this);

	}

	private void initData() {

		// A physical date of "-1" means no examination: only the middle text stays visible, with a
		// fixed message. Any other value is shown as is in the first text, with the txt1 resource
		// after it.
		if (ResultLoginEntity.getInstance().getPhysical_date().equals("-1")) {
			_mNumberDaysText.setVisibility(View.GONE);
			_mNumberDaysText2.setVisibility(View.VISIBLE);
			_mNumberDaysText3.setVisibility(View.GONE);
			_mNumberDaysText2.setText("从未进行体检");
		} else {
			_mNumberDaysText.setText(ResultLoginEntity.getInstance()
					.getPhysical_date());
			_mNumberDaysText2.setText(getResources().getString(com.talvifen.android.carwing.activity.R.string.txt1));
			
			_mNumberDaysText.setVisibility(View.VISIBLE);
			_mNumberDaysText2.setVisibility(View.VISIBLE);
			_mNumberDaysText3.setVisibility(View.VISIBLE);

		}
		
		// Only "0" selects the closed text; every other value shows the open text.
		if(ResultLoginEntity.getInstance().getIs_alarm().equals("0")){
			_mAutomobileCloudText.setText(getResources().getString(com.talvifen.android.carwing.activity.R.string.automobile_cloud_detection_close_txt));
		}else{
			_mAutomobileCloudText.setText(getResources().getString(com.talvifen.android.carwing.activity.R.string.automobile_cloud_detection_open_txt));
		}
		

	}

	@Override
	public void onClick(View v) {

		// Views are compared by reference against the fields set in initView, so a click on any
		// other view does nothing.
		if (_medicalScanningLinear == v) {
			MobclickAgent.onEvent(this, "Car examination");// 车辆体检模块
			// The spinner goes up before the background read; resultCall or the handler's what 10
			// branch takes it down.
			progressDialog("车辆通信中，请稍后....");
			getTXT();
		} else if (_mcloudSettingsLinear == v) {

			progressDialog("正在加载数据，请稍后···");
			// The reply arrives in this activity's onSuccess under cmd 64, which dismisses the
			// spinner and opens the settings screen on success.
			HttpImpl.getCarCloudDetectionSettingsSelect(this, ResultLoginEntity
					.getInstance().getUser_guid(),
					ResultLoginEntity.getInstance().getCar_guid());

		}else if (_mImageView4 == v) {
			
			Intent intent = new Intent(getApplicationContext(),
					HelpInformationActivity.class);
			intent.putExtra("HelpInformation", 0); 
			startActivity(intent);
			
		}
	}
	/**
	 * Decodes the stream as GBK and rebuilds it line by line. Both streams are closed once the
	 * whole stream has been read.
	 */
	public static String getTxt(InputStream inputStream) {
		
		
		InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = new InputStreamReader(inputStream, "GBK");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuffer sb = new StringBuffer("");
		String line;
		// If readLine throws, the text gathered up to that point is returned.
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				// A newline follows every line, the last one included, so lines "a" and "b" give
				// "a\nb\n" whatever line endings the source used.
				sb.append("\n");
			}
			reader.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	/**
	 * Reads the text resource off the main thread and keeps it in IConfig.txt, so later taps skip
	 * the read. It reports back through getETxtHandler with what 1 when the text is present and 10
	 * when it is absent.
	 */
	private void getTXT() {
		new Thread() {
			@Override
			public void run() {
				
				if (IConfig.txt == null) {
					InputStream inputStream = getResources()
							.openRawResource(R.dimen.nsdk_indicator_corner_radius);
					IConfig.txt = getTxt(inputStream);
				}
				if (IConfig.txt != null) {
					getETxtHandler.sendEmptyMessage(1);
				} else {
					getETxtHandler.sendEmptyMessage(10);
				}
			}
		}.start();
	}
	
	/**
	 * Built on the main thread with the activity, so handleMessage runs there and may dismiss the
	 * dialog and show toasts, which the worker thread does not do itself.
	 */
	public Handler getETxtHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				
				// The loaded text is not passed on; a present IConfig.txt only lets the
				// examination request go out, and its reply goes to resultCall.
				HttpImpl.getCarMedical(resultCall,
						ResultLoginEntity.getInstance().getUser_guid(),
						ResultLoginEntity.getInstance().getCar_guid());
				
			} else if (msg.what == 10) {
				
				if (mDialog != null) {
					mDialog.dismiss();
				}
				Toast.makeText(getApplicationContext(), "数据不存在 ....", Toast.LENGTH_SHORT).show();
				
			}
		}
	};
	
	/**
	 * Listener for the examination request only; its replies do not pass through this activity's
	 * onSuccess or onFailed.
	 */
	CallBackListener resultCall = new CallBackListener() {

		@SuppressWarnings("static-access")
		@Override
		public void onSuccess(ResultInfo result) {

			if (mDialog != null) {
				mDialog.dismiss();
			}
			// A reply with any other code just closes the spinner, with no message.
			if (result.code.equals("success")) {

				Log.e("TAG", "STR ="
						+ result.object);

				ResultDao
						.setResultVehicleExaminationEntity((String[][][]) result.object);
				ResultLoginEntity.getInstance().setPhysical_state("0");
				
				Intent intent = new Intent(CarExaminationIndexActivity.this,
						MyMedicalScanningActivity.class);
				startActivity(intent);
			}
		}

		@Override
		public void onFailed(ResultInfo result) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			Toast.makeText(getApplicationContext(), result.message,
					Toast.LENGTH_LONG).show();
		}

	};
	/**
	 * mDialog serves the examination and cloud-settings requests; login refresh uses myDialog,
	 * which the cmd 38 response or a failure dismisses.
	 */
	private void progressDialog(String message) {
		mDialog = new ProgressDialog(this);
		mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mDialog.setMessage(message);
		mDialog.setIndeterminate(false);
		mDialog.setCancelable(true);
		mDialog.show();

	}

	/**
	 * Back sends the user to the home screen instead of finishing, so this activity stays in its
	 * task. Returning true keeps the default back handling from also running.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
			mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mHomeIntent.addCategory(Intent.CATEGORY_HOME);
			startActivity(mHomeIntent);
			back = true;
		} else {
			back = super.onKeyDown(keyCode, event);
		}
		return back;
	}

	@Override
	public void onSuccess(ResultInfo result) {
		switch (result.cmd) {
		case 38: // user login info refresh
			if (myDialog != null) {
				myDialog.dismiss();
			}
			if (result.code.equals("success")) {
				// 用户个人信息成功
				ResultDao.setResultLoginEntity((String[]) result.object);
				initData();
			}
			break;

		case 64: // cloud detection settings query

			if (mDialog != null) {
				mDialog.dismiss();
			}
			if (result.code.equals("success")) {
				Log.e("TAG", "STR ="
						+ result.object);

				ResultDao
						.setResultCloudDetection((String[]) result.object);

				Intent intent = new Intent(getApplicationContext(),
						CloudDetectionSettingsActivity.class);

				startActivity(intent);
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onFailed(ResultInfo result) {
		// Both dialogs are dismissed because the failed result's cmd is not checked.
		if (mDialog != null) {
			mDialog.dismiss();
		}
		if (myDialog != null) {
			myDialog.dismiss();
		}
		Toast.makeText(getApplicationContext(), result.message,
				Toast.LENGTH_LONG).show();
	}
	private ProgressDialog myDialog;
	/**
	 * Same setup as progressDialog, but stored in myDialog, so a refresh spinner and an
	 * examination or settings spinner keep separate references.
	 */
	private void ProgressDialog(String message) {
		myDialog = new ProgressDialog(this);
		myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		myDialog.setMessage(message);
		myDialog.setIndeterminate(false);
		myDialog.setCancelable(true);
		myDialog.show();

	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// The flag is cleared before the request, so a later restart does not refresh again unless
		// another screen sets it anew.
		if (isRefurbish) {
			setIsRefurbish(false);
			ProgressDialog("正在加载数据，请稍后···");
			HttpImpl.getUpdateUserLogin(this, ResultLoginEntity
					.getInstance().getUser_guid());
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate. After a restart it first
		// draws the old data, and cmd 38 redraws it once the refresh arrives.
		initData();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
