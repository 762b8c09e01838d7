/*
 * Lets the user turn the car's alarm and its allowed-driving-time window on or off, and set the
 * window's start and end times, pushing each change to the server. Two switches, two time rows and
 * a confirmation dialog all write the shared flags code1 and code2; every accepted change ends in
 * setUploadData, which sends both flags and both displayed times. The server's reply comes back
 * through onSuccess, which first confirms the save and then re-queries the settings, storing them
 * in ResultDao. The screen starts from values cached in ResultSecurityDateEntity.
 */
package com.talvifen.android.jocmgrtwo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.common.StringUtils;
import com.talvifen.android.frameworks.util.Log;
import com.talvifen.android.frameworks.util.PhoneDisplayAdapter;
import com.talvifen.android.frameworks.view.SlipButton;
import com.talvifen.android.jocmgrtwo.entity.ResultDao;
import com.talvifen.android.jocmgrtwo.entity.ResultLoginEntity;
import com.talvifen.android.jocmgrtwo.entity.ResultSecurityDateEntity;
import com.umeng.analytics.MobclickAgent;

import org.zhanglu.impl.HttpImpl;
import org.zhanglu.info.ResultInfo;

/**
 * 非正常允许开车时间设置
 * 
 */
public class AbnormalStartUpTimeSettingActivity extends BaseActivity implements View.OnClickListener {

	private ImageView _mBackImage;
	private SlipButton _mSlipButton1;// 设置报警开关
	private SlipButton _mSlipButton2;// 设置允许开车时间
	private TextView _mFromText;
	private TextView _mToText;
	private RelativeLayout _mFormTimeRelative;
	private RelativeLayout _mToTimeRelative;
	private LinearLayout _mLineLinear;

	// 弹出对话框
	private static final int DIALOGSLIP1 = 1; // 报警开关
	private static final int DIALOGFORMTIME = 2;// 开车开始时间
	private static final int DIALOGTOTIME = 3;// 开车结束时间

	/**
	 * Both flags hold "1" for on or "0" for off and are sent as they are; each handler sets them
	 * by hand next to the matching switch state.
	 */
	private String code1 = null; // 1.报警开关
	private String code2 = null; // 2.允许开车时间 0.关 1.开

	/**
	 * Replaced by a new dialog on every upload; only the latest one is dismissed by onSuccess or
	 * onFailed.
	 */
	private ProgressDialog myDialog; // 提示框

	/**
	 * Static and shared by both time pickers: onClick loads them from the tapped row just before
	 * the picker is shown, and onTimeSet overwrites them with the chosen time.
	 */
	private static int _mHourOfDay; // 界面显示小时
	private static int _mMinute; // 界面显示分钟

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, or the window feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(PhoneDisplayAdapter.computeLayout(this, R.layout.nsdk_layout_common_dialog));
		// initView must run first, because initData writes into the views it looks up.
		this.initView();
		this.initData();
	}

	private void initView() {
		this._mBackImage = (ImageView) this.findViewById(R.style.NSDK_Text_provinceListStatus);
		this._mSlipButton1 = (SlipButton) this.findViewById(R.style.ListView_defListItemEx);
		this._mSlipButton2 = (SlipButton) this.findViewById(R.style.ListView_defListItem);
		this._mFormTimeRelative = (RelativeLayout) this.findViewById(com.talvifen.android.carwing.activity.R.id.form_time_relative);
		this._mToTimeRelative = (RelativeLayout) this.findViewById(com.talvifen.android.carwing.activity.R.id.to_time_relative);
		this._mLineLinear = (LinearLayout) findViewById(R.style.AppBaseTheme);
		this._mFromText = (TextView) this.findViewById(com.talvifen.android.carwing.activity.R.id.from_text);
		this._mToText = (TextView) this.findViewById(com.talvifen.android.carwing.activity.R.id.to_text);
		this._mBackImage.setOnClickListener(this);
		this._mFormTimeRelative.setOnClickListener(this);
		this._mToTimeRelative.setOnClickListener(this);
		this._mSlipButton1.SetOnChangedListener(new SlipButton.OnChangedListener() {
			@Override
			public void OnChanged(boolean CheckState) {
				// Turning the alarm off is not applied yet; DIALOGSLIP1 asks for confirmation and
				// applies or reverts it.
				if (!CheckState) {
					showDialog(DIALOGSLIP1);
				} else {
					// 报警开关
					code1 = "1";
					// 允许开车时间开关
					code2 = "1";
					// Turning the alarm on also turns the time switch on and shows the time rows,
					// so both flags go up as "1".
					_mSlipButton2.setCheck(true);
					_mLineLinear.setVisibility(View.VISIBLE);
					_mFormTimeRelative.setVisibility(View.VISIBLE);
					_mToTimeRelative.setVisibility(View.VISIBLE);
					setUploadData();
				}
			}
		});
		this._mSlipButton2.SetOnChangedListener(new SlipButton.OnChangedListener() {
			@Override
			public void OnChanged(boolean CheckState) {
				// Turning the time window off leaves the alarm flag unchanged.
				if (!CheckState) {
					// 允许开车时间开关
					code2 = "0";
					_mSlipButton2.setCheck(false);
					_mLineLinear.setVisibility(View.GONE);
					_mFormTimeRelative.setVisibility(View.GONE);
					_mToTimeRelative.setVisibility(View.GONE);
				} else {
					// 报警开关
					code1 = "1";
					// 允许开车时间开关
					code2 = "1";
					// Turning the time window on forces the alarm on as well.
					_mSlipButton1.setCheck(true);
					_mSlipButton2.setCheck(true);
					_mLineLinear.setVisibility(View.VISIBLE);
					_mFormTimeRelative.setVisibility(View.VISIBLE);
					_mToTimeRelative.setVisibility(View.VISIBLE);
				}
				// Uploads in both branches, unlike switch 1, which uploads only when turned on
				// here.
				setUploadData();
			}
		});
	}
	
	private void initData() {
		// Any value other than "1", null included, counts as off.
		if ("1".equals(ResultSecurityDateEntity.getInstance().getSecurity())) {
			code1 = "1";
			this._mSlipButton1.setCheck(true);
		} else {
			code1 = "0";
			this._mSlipButton1.setCheck(false);
		}
		if ("1".equals(ResultSecurityDateEntity.getInstance().getSetTime())) {
			code2 = "1";
			this._mSlipButton2.setCheck(true);
			this._mLineLinear.setVisibility(View.VISIBLE);
			this._mFormTimeRelative.setVisibility(View.VISIBLE);
			this._mToTimeRelative.setVisibility(View.VISIBLE);
		} else {
			code2 = "0";
			this._mSlipButton2.setCheck(false);
			this._mLineLinear.setVisibility(View.GONE);
			this._mFormTimeRelative.setVisibility(View.GONE);
			this._mToTimeRelative.setVisibility(View.GONE);
		}
		// Falls back to 00:00 to 07:00 when no times are cached; the text must stay in HH:mm form
		// because onClick parses it by position.
		this._mFromText.setText(StringUtils.isEmpty(ResultSecurityDateEntity.getInstance().getStartTime()) 
				? "00:00" : ResultSecurityDateEntity.getInstance().getStartTime());
		this._mToText.setText(StringUtils.isEmpty(ResultSecurityDateEntity.getInstance().getEndTime()) 
				? "07:00" : ResultSecurityDateEntity.getInstance().getEndTime());
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dig = null; // 对话框
		// Built once per id by showDialog; ids not listed return null.
		switch (id) {
		case DIALOGSLIP1:
			dig = new AlertDialog.Builder(AbnormalStartUpTimeSettingActivity.this)
					.setMessage(getApplicationContext().getResources().getString(com.talvifen.android.carwing.activity.R.string.dialog_txt4))
					.setTitle(
							getApplicationContext().getResources().getString(com.talvifen.android.carwing.activity.R.string.dialog_title_txt2))
					.setPositiveButton(
							getApplicationContext().getResources().getString(com.talvifen.android.carwing.activity.R.string.confirm_txt),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// 报警开关
									code1 = "0";
									// 允许开车时间开关
									code2 = "0";
									_mSlipButton1.setCheck(false);
									_mSlipButton2.setCheck(false);
									_mLineLinear.setVisibility(View.GONE);
									_mFormTimeRelative.setVisibility(View.GONE);
									_mToTimeRelative.setVisibility(View.GONE);
									setUploadData();
								}
							})
					.setNegativeButton(
							getApplicationContext().getResources().getString(com.talvifen.android.carwing.activity.R.string.cancel_txt),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Cancel only turns the alarm switch back on. Nothing is
									// uploaded, and code2 keeps its value, so the time rows show
									// only while it is on.
									_mSlipButton1.setCheck(true);
									// 报警开关
									code1 = "1";
									if ("1".equals(code2)) {
										_mLineLinear.setVisibility(View.VISIBLE);
										_mFormTimeRelative.setVisibility(View.VISIBLE);
										_mToTimeRelative.setVisibility(View.VISIBLE);
									}
								}
							}).create();
			break;
		// Picker for the start time; the end-time picker below differs only in which TextView it
		// writes.
		case DIALOGFORMTIME:
			TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
				public void onTimeSet(TimePicker timerPicker, int hourOfDay, int minute) {
						_mHourOfDay = hourOfDay;
						_mMinute = minute;
						// Pads single digits, so hour 7 and minute 5 become "07:05", keeping the
						// two-digit hour that onClick's substring parsing needs.
						_mFromText.setText(new StringBuilder()
								.append(_mHourOfDay < 10 ? "0" + _mHourOfDay : _mHourOfDay)
								.append(":")
								.append(_mMinute < 10 ? "0" + _mMinute : _mMinute).toString());
						setUploadData();
				}
			};
			// The final true selects 24-hour mode, matching the HH:mm text.
			return new TimePickerDialog(AbnormalStartUpTimeSettingActivity.this,
					timeListener, _mHourOfDay, _mMinute, true);
		case DIALOGTOTIME:
			TimePickerDialog.OnTimeSetListener timeListener2 = new TimePickerDialog.OnTimeSetListener() {
				public void onTimeSet(TimePicker timerPicker, int hourOfDay, int minute) {
						_mHourOfDay = hourOfDay;
						_mMinute = minute;
						_mToText.setText(new StringBuilder().append(_mHourOfDay<10 ? "0"
								+ _mHourOfDay : _mHourOfDay).append(":")
								.append(_mMinute<10 ? "0" + _mMinute : _mMinute).toString());
						setUploadData();
				}
			};
			return new TimePickerDialog(AbnormalStartUpTimeSettingActivity.this,
					timeListener2, _mHourOfDay, _mMinute, true);
		default:
			break;
		}
		return dig;
	}

	@Override
	public void onClick(View v) {
		if (this._mBackImage == v) {
			AbnormalStartUpTimeSettingActivity.this.finish();
		} else if (this._mFormTimeRelative == v) {
			// Reads "HH:mm" by position: "07:30" gives hour 7 from the first two characters and
			// minute 30 from index 3 on.
			_mHourOfDay = Integer.parseInt(_mFromText.getText().toString().substring(0, 2));
			_mMinute = Integer.parseInt(_mFromText.getText().toString().substring(3));
			showDialog(DIALOGFORMTIME);
		} else if (this._mToTimeRelative == v) {
			_mHourOfDay = Integer.parseInt(_mToText.getText().toString().substring(0, 2));
			_mMinute = Integer.parseInt(_mToText.getText().toString().substring(3));
			showDialog(DIALOGTOTIME);
		}
	}

	// -----------------------网络数据接口-----------------------------//
	/**
	 * 上传数据
	 */
	private void setUploadData() {
		// Shows a spinner, then sends the user and car ids, both flags and the trimmed start and
		// end times in one request.
		ProgressDialog("正在设置中，请稍后···");
		HttpImpl.getCarDefense(
				AbnormalStartUpTimeSettingActivity.this,
				ResultLoginEntity.getInstance().getUser_guid(),
				ResultLoginEntity.getInstance().getCar_guid(),
				code1, code2, this._mFromText.getText().toString().trim(),
				this._mToText.getText().toString().trim());
	}

	private void ProgressDialog(String message) {
		myDialog = new ProgressDialog(this);
		// Cancelable, so the user can dismiss the spinner before the reply arrives.
		myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		myDialog.setMessage(message);
		myDialog.setIndeterminate(false);
		myDialog.setCancelable(true);
		myDialog.show();
	}

	@Override
	public void onSuccess(ResultInfo result) {
		// Two-step reply: cmd 59 is the save result; on success it triggers a settings query,
		// answered as cmd 64, which closes the spinner.
		switch (result.cmd) {
		case 59: // 设防设置结果
			if (result.code.equals("success")) {
				HttpImpl.getCarCloudDetectionSettingsSelect(
						AbnormalStartUpTimeSettingActivity.this,
						ResultLoginEntity.getInstance().getUser_guid(),
						ResultLoginEntity.getInstance().getCar_guid());
			}
			break;
		case 64: // 云检测设置查询结果
			if (myDialog != null) {
				myDialog.dismiss();
			}
			if (result.code.equals("success")) {
				Log.e("TAG", "STR ="+ result.object);
				// The query result is expected as a String array and is cached in ResultDao before
				// the confirmation toast.
				ResultDao.setResultCloudDetection((String[]) result.object);
				Toast.makeText(
						AbnormalStartUpTimeSettingActivity.this.getApplication(),
						getResources().getText(com.talvifen.android.carwing.activity.R.string.toast_txt82), Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	@Override
	public void onFailed(ResultInfo result) {
		// Any failed request closes the spinner and shows the server's message.
		if (myDialog != null) {
			myDialog.dismiss();
		}
		Toast.makeText(getApplicationContext(), result.message, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with the onPause call below so the analytics library can time the session on this
		// screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
