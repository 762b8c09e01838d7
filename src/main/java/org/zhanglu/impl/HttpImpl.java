package org.zhanglu.impl;

import android.os.Handler;
import android.os.Looper;

import com.talvifen.android.frameworks.config.IConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zhanglu.info.ResultInfo;
import org.zhanglu.net.CallBackListener;

/**
 * The calls to the car-service server. Each posts a form to IConfig.SERVER_URL on a background thread and hands the
 * reply to the listener on the main thread: code "success" goes to onSuccess with the data in object, any other code
 * and any network error go to onFailed with a message.
 */
public class HttpImpl {

	/** cmd 17: login; data [user_guid, car_guid, physical_date, physical_state, is_alarm] */
	public static void getLogin(CallBackListener listener, String userName, String password, String appType,
			String loginType, String pushId, String deviceType, String imei, String version) {
		post(listener, 17, "user_name", userName, "password", password, "app_type", appType, "login_type", loginType,
				"push_id", pushId, "device_type", deviceType, "imei", imei, "version", version);
	}

	/** cmd 38: login refresh; data as for the login */
	public static void getUpdateUserLogin(CallBackListener listener, String userGuid) {
		post(listener, 38, "user_guid", userGuid);
	}

	/** cmd 59: defence setting (alarm "1"/"0", allowed time "1"/"0", from and to HH:MM) */
	public static void getCarDefense(CallBackListener listener, String userGuid, String carGuid, String security,
			String setTime, String startTime, String endTime) {
		post(listener, 59, "user_guid", userGuid, "car_guid", carGuid, "security", security, "set_time", setTime,
				"start_time", startTime, "end_time", endTime);
	}

	/** cmd 64: cloud-detection settings query; data [security, set_time, start_time, end_time] */
	public static void getCarCloudDetectionSettingsSelect(CallBackListener listener, String userGuid, String carGuid) {
		post(listener, 64, "user_guid", userGuid, "car_guid", carGuid);
	}

	/** cmd 71: car examination; data one entry per checked system: [[system name], [fault code], ...] */
	public static void getCarMedical(CallBackListener listener, String userGuid, String carGuid) {
		post(listener, 71, "user_guid", userGuid, "car_guid", carGuid);
	}

	private static void post(final CallBackListener listener, final int cmd, final String... params) {
		new Thread() {
			@Override
			public void run() {
				final ResultInfo result = new ResultInfo();
				result.cmd = cmd;
				try {
					StringBuilder form = new StringBuilder("cmd=" + cmd);
					for (int i = 0; i < params.length; i += 2) {
						form.append('&').append(params[i]).append('=')
								.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(IConfig.SERVER_URL).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(20000);
					conn.setDoOutput(true);
					OutputStream out = conn.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
					JSONObject json = new JSONObject(scanner.next());
					scanner.close();
					result.code = json.getString("code");
					result.message = json.optString("message");
					if ("success".equals(result.code)) {
						result.object = cmd == 71 ? toSystems(json.getJSONArray("data")) : toStrings(json.getJSONArray("data"));
					}
				} catch (Exception e) {
					result.code = "error";
					result.message = "网络连接失败，请稍后再试";
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if ("success".equals(result.code)) {
							listener.onSuccess(result);
						} else {
							listener.onFailed(result);
						}
					}
				});
			}
		}.start();
	}

	private static String[][][] toSystems(JSONArray data) throws JSONException {
		String[][][] systems = new String[data.length()][][];
		for (int i = 0; i < systems.length; i++) {
			JSONArray system = data.getJSONArray(i);
			systems[i] = new String[system.length()][];
			for (int j = 0; j < system.length(); j++) {
				systems[i][j] = toStrings(system.getJSONArray(j));
			}
		}
		return systems;
	}

	private static String[] toStrings(JSONArray data) throws JSONException {
		String[] strings = new String[data.length()];
		for (int i = 0; i < strings.length; i++) {
			strings[i] = data.getString(i);
		}
		return strings;
	}
}
