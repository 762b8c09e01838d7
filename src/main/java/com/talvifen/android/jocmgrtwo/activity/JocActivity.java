package com.talvifen.android.jocmgrtwo.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.talvifen.android.carwing.activity.R;
import com.talvifen.android.frameworks.config.IConfig;
import com.talvifen.android.frameworks.push.PushUtil;
import com.talvifen.android.frameworks.util.Installation;
import com.talvifen.android.jocmgrtwo.entity.ResultDao;
import com.talvifen.android.jocmgrtwo.entity.ResultLoginEntity;
import com.talvifen.android.jocmgrtwo.entity.UserInfoDao;
import com.talvifen.android.jocmgrtwo.entity.UserInfoEntity;

import java.util.List;

import org.zhanglu.config.MyPreferences;
import org.zhanglu.impl.HttpImpl;
import org.zhanglu.info.ResultInfo;
import org.zhanglu.util.MD5Util;

/**
 * 
 * @ClassName JocActivity
 */
public class JocActivity extends BaseActivity {
	private Handler mHandler = new Handler();
	private List<UserInfoEntity> list;
	private String messageString;
	private ProgressDialog myDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		list = UserInfoDao.getUserInfo(JocActivity.this);
		if (checkInited()) {
			setContentView(R.layout.start_app_layout);
			View state = LayoutInflater.from(this).inflate(R.layout.start_app_layout, null);
			setContentView(state);
			PushUtil.initWithApiKey(JocActivity.this);
			Animation alphaAnimation = AnimationUtils.loadAnimation(this, com.baidu.navisdk.R.anim.nsdk_anim_cycle_interpolator);
			state.startAnimation(alphaAnimation);
			alphaAnimation.setAnimationListener(new AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {
					mHandler.postDelayed(new Runnable() {
						public void run() {
							if (checkLoginState()) {
								IConfig.USERNAME = list.get(0).getName();
								IConfig.PASSWORD = list.get(0).getPassword();
								HttpImpl.getLogin(JocActivity.this, list.get(0).getName(), list.get(0).getPassword(), "cxyt", "1", MyPreferences.getString("pushId", ""), "1", Installation.getImei(JocActivity.this), "");
							} else {
								Intent intent = new Intent();
								intent.setClass(JocActivity.this, LoginActivity.class);
								startActivity(intent);
								finish();
							}
						}
					}, 500);
				}
			});
		} else {
			Intent intent = new Intent();
			intent.setClass(this, InitActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * 检测是否已经首次安装设置过
	 * 
	 * @return
	 */
	private boolean checkInited() {
		SharedPreferences sp = getApplicationContext().getSharedPreferences(InitActivity.SP_NAME_INIT, Context.MODE_WORLD_READABLE);
		return sp.getBoolean(InitActivity.SP_KEY_IS_INIT, false);
	}

	private void ProgressDialog(String message) {
		myDialog = new ProgressDialog(this);
		myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		myDialog.setMessage(message);
		myDialog.setIndeterminate(false);
		myDialog.setCancelable(true);
		myDialog.show();
	}

	/**
	 * 检测是否已经自动登录过
	 * 
	 * @return
	 */
	private boolean checkLoginState() {
		SharedPreferences sp = getApplicationContext().getSharedPreferences("sp_login_state", Context.MODE_WORLD_READABLE);
		return sp.getBoolean("sp_login_state", false);
	}

	public void onSuccess(ResultInfo result) {
		switch (result.cmd) {
		case 17:
			if (result.code.equals("success")) {
				if (myDialog != null) {
					myDialog.dismiss();
				}
				ResultDao.setResultLoginEntity((String[]) result.object);
				messageString = ResultLoginEntity.getInstance().getUser_guid() + '\u0000' + MD5Util.getMD5(IConfig.PASSWORD.getBytes()) + '\u0000' + ResultLoginEntity.getInstance().getCar_guid();
				Intent mainIntent = new Intent(this, MainActivity.class);
				startActivity(mainIntent);
				finish();
			}
			break;
		}
	}

	public void onFailed(ResultInfo result) {
		if (myDialog != null) {
			myDialog.dismiss();
		}
		Toast.makeText(getApplicationContext(), result.message, Toast.LENGTH_LONG).show();
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}
}
