/*
 * Robolectric tests of the car examination tab against a local CarServiceServer. Each test starts
 * the server, logs in as a fixed account, waits for MainActivity and builds the tab, and the
 * server is stopped afterwards. One test runs an examination and checks the fault list and the
 * refreshed day count. The other walks the cloud-detection settings screens, waits for each
 * upload's toast and checks what ResultSecurityDateEntity holds.
 */
package com.talvifen.android.jocmgrtwo.activity;

import static com.talvifen.android.jocmgrtwo.activity.TestSupport.await;
import static com.talvifen.android.jocmgrtwo.activity.TestSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvifen.android.carwing.activity.R;
import com.talvifen.android.jocmgrtwo.entity.ResultSecurityDateEntity;

import carservice.CarServiceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarExaminationTest {
	private CarServiceServer server;
	private ActivityController<CarExaminationIndexActivity> controller;
	private CarExaminationIndexActivity index;

	@Before
	public void openTheExaminationTab() throws Exception {
		server = TestSupport.startServer();
		TestSupport.login("zhangsan", "123456");
		awaitStarted(MainActivity.class);
		controller = Robolectric.buildActivity(CarExaminationIndexActivity.class).setup();
		index = controller.get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private String text(int id) {
		return ((TextView) index.findViewById(id)).getText().toString();
	}

	@Test
	public void examinationListsTheFaultsAndRefreshesTheDays() throws Exception {
		// A new account has had no examination, so the tab shows the never-examined text with the
		// day count hidden, and the alarm reads on.
		assertEquals("从未进行体检", text(R.id.number_days_text2));
		assertEquals(View.GONE, index.findViewById(R.id.number_days_text).getVisibility());
		assertEquals(index.getString(R.string.automobile_cloud_detection_open_txt), text(R.id.automobile_cloud_text));

		index.findViewById(R.id.medical_scanning_linear).performClick();
		// The tab starts the result screen through an intent, and the test builds the activity
		// from that intent by hand.
		MyMedicalScanningActivity result = Robolectric.buildActivity(MyMedicalScanningActivity.class,
				awaitStarted(MyMedicalScanningActivity.class)).setup().get();
		ListView list = result.findViewById(R.id.medical_list);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.append(list.getAdapter().getItem(i)).append('|');
		}
		// Each system gives its name, then one description line per fault code, or 正常 when it has
		// none, as with the transmission system here.
		assertEquals("发动机系统|P0300 检测到随机或多缸失火|P0171 系统过稀（第1排）|变速器系统|正常|制动系统|C0035 左前轮速传感器电路故障|",
				rows.toString());

		// Cycling the tab back to resume lets it reload, because the result screen set the refresh
		// flag. The reply comes from a background thread, hence the wait for the days to read 0.
		controller.pause().stop().restart().start().resume();
		await(() -> "0".equals(text(R.id.number_days_text)));
		assertEquals(View.VISIBLE, index.findViewById(R.id.number_days_text).getVisibility());
		assertEquals(index.getString(R.string.txt1), text(R.id.number_days_text2));
	}

	/** Waits for the upload's confirmation toast. */
	private static void awaitSaved() throws InterruptedException {
		// Resetting afterwards makes the next call wait for a new toast instead of seeing this
		// one.
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
	}

	private static void pick(int hour, int minute) {
		// The newest dialog must be the time picker opened just before.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void cloudDetectionSettingsAreStoredAndReadBack() throws Exception {
		index.findViewById(R.id.cloud_settings_linear).performClick();
		CloudDetectionSettingsActivity settings = Robolectric.buildActivity(CloudDetectionSettingsActivity.class,
				awaitStarted(CloudDetectionSettingsActivity.class)).setup().get();
		assertTrue(((TextView) settings.findViewById(R.id.cloud_state_text)).getText().toString()
				.startsWith(settings.getString(R.string.automobile_cloud_detection_open_txt)));
		settings.findViewById(R.id.abnormal_time_text).performClick();
		AbnormalStartUpTimeSettingActivity time = Robolectric.buildActivity(AbnormalStartUpTimeSettingActivity.class,
				awaitStarted(AbnormalStartUpTimeSettingActivity.class)).setup().get();
		// The time rows stay hidden while the allowed time is off.
		assertEquals(View.GONE, time.findViewById(R.id.form_time_relative).getVisibility());

		// Turning the alarm off asks first.
		time.findViewById(com.baidu.navisdk.R.style.ListView_defListItemEx).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits for the alarm change to be uploaded before checking that it is stored as "0".
		awaitSaved();
		assertEquals("0", ResultSecurityDateEntity.getInstance().getSecurity());
		// The examination tab shows it on return.
		controller.pause().stop().restart().start().resume();
		await(() -> text(R.id.automobile_cloud_text).equals(index.getString(R.string.automobile_cloud_detection_close_txt)));

		// The second control saves without a dialog and brings the time rows into view.
		time.findViewById(com.baidu.navisdk.R.style.ListView_defListItem).performClick();
		awaitSaved();
		assertEquals(View.VISIBLE, time.findViewById(R.id.form_time_relative).getVisibility());
		time.findViewById(R.id.form_time_relative).performClick();
		pick(6, 5);
		awaitSaved();
		time.findViewById(R.id.to_time_relative).performClick();
		pick(22, 30);
		awaitSaved();
		// pick(6, 5) shows as 06:05, zero-padded to HH:MM.
		assertEquals("06:05", ((TextView) time.findViewById(R.id.from_text)).getText().toString());

		ResultSecurityDateEntity stored = ResultSecurityDateEntity.getInstance();
		// After these uploads both flags read "1", and the stored times are the two picked ones.
		assertEquals("1 1 06:05 22:30", stored.getSecurity() + " " + stored.getSetTime() + " " + stored.getStartTime() + " " + stored.getEndTime());
	}
}
