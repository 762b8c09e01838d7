/*
 * Logs in with the typed name and password as server call 17, sending the stored push id and the
 * installation id along. A success reply fills ResultLoginEntity, replaces the saved account,
 * records the logged-in flag, opens MainActivity and closes this screen. A failure shows the
 * reply's message.
 */
package com.talvifen.android.jocmgrtwo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.talvifen.android.carwing.activity.R;
import com.talvifen.android.frameworks.config.IConfig;
import com.talvifen.android.frameworks.util.Installation;
import com.talvifen.android.frameworks.util.PhoneDisplayAdapter;
import com.talvifen.android.jocmgrtwo.entity.ResultDao;
import com.talvifen.android.jocmgrtwo.entity.UserInfoDao;
import com.talvifen.android.jocmgrtwo.entity.UserInfoEntity;

import org.zhanglu.config.MyPreferences;
import org.zhanglu.impl.HttpImpl;
import org.zhanglu.info.ResultInfo;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText _mNameEdit;
	private EditText _mPasswordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(PhoneDisplayAdapter.computeLayout(this, R.layout.login));
		_mNameEdit = (EditText) findViewById(R.id.login_name_edit);
		_mPasswordEdit = (EditText) findViewById(R.id.login_password_edit);
		findViewById(R.id.login_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The name is trimmed but the password is kept as typed. Both go to IConfig because the
		// reply carries neither, and onSuccess saves them from there.
		IConfig.USERNAME = _mNameEdit.getText().toString().trim();
		IConfig.PASSWORD = _mPasswordEdit.getText().toString();
		// An empty push id is sent when none has been stored.
		HttpImpl.getLogin(this, IConfig.USERNAME, IConfig.PASSWORD, "cxyt", "1", MyPreferences.getString("pushId", ""), "1", Installation.getImei(this), "");
	}

	@Override
	public void onSuccess(ResultInfo result) {
		// Only a login reply is acted on; its data is the five-string array that ResultDao
		// expects.
		if (result.cmd == 17) {
			ResultDao.setResultLoginEntity((String[]) result.object);
			// The launcher logs in with the saved account from now on.
			UserInfoDao.saveUserInfo(this, new UserInfoEntity(IConfig.USERNAME, IConfig.PASSWORD));
			// The flag goes into a preferences file of the same name.
			getApplicationContext().getSharedPreferences("sp_login_state", Context.MODE_PRIVATE).edit().putBoolean("sp_login_state", true).commit();
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	@Override
	public void onFailed(ResultInfo result) {
		Toast.makeText(getApplicationContext(), result.message, Toast.LENGTH_LONG).show();
	}
}
