package com.talvifen.android.jocmgrtwo.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talvifen.android.carwing.activity.R;
import com.talvifen.android.frameworks.config.IConfig;
import com.talvifen.android.frameworks.util.PhoneDisplayAdapter;
import com.talvifen.android.jocmgrtwo.entity.ResultVehicleExaminationEntity;

import java.util.ArrayList;
import java.util.List;

import org.zhanglu.info.ResultInfo;

/**
 * 体检结果: each checked system with its fault codes and their descriptions.
 */
public class MyMedicalScanningActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(PhoneDisplayAdapter.computeLayout(this, R.layout.medical_scanning));
		// The examination changed the days since the last one; the examination tab reloads them on return.
		CarExaminationIndexActivity.setIsRefurbish(true);
		List<String> rows = new ArrayList<String>();
		for (String[][] system : ResultVehicleExaminationEntity.getInstance().getSystems()) {
			rows.add(system[0][0]);
			if (system.length == 1) {
				rows.add("正常");
			}
			for (int i = 1; i < system.length; i++) {
				rows.add(getDescription(system[i][0]));
			}
		}
		((ListView) findViewById(R.id.medical_list)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	/**
	 * The "CODE description" line of IConfig.txt for the code.
	 */
	private String getDescription(String code) {
		for (String line : IConfig.txt.split("\n")) {
			if (line.startsWith(code + " ")) {
				return line;
			}
		}
		return code + " 未知故障";
	}

	@Override
	public void onSuccess(ResultInfo result) {
	}

	@Override
	public void onFailed(ResultInfo result) {
	}
}
