package com.talvifen.android.jocmgrtwo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talvifen.android.carwing.activity.R;
import com.talvifen.android.frameworks.config.IConfig;

import carservice.CarServiceServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the server stand-in for a test, logs in through the login screen and waits for the app's replies. */
class TestSupport {

	static CarServiceServer startServer() throws Exception {
		CarServiceServer server = new CarServiceServer(0);
		IConfig.SERVER_URL = "http://127.0.0.1:" + server.getPort() + "/";
		return server;
	}

	/** Runs the main looper until the condition holds, ten seconds at most. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			assertTrue("timed out", i < 500);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits for the next activity that the app starts and checks which it is. */
	static Intent awaitStarted(Class<?> activity) throws InterruptedException {
		Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(activity.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	static LoginActivity login(String name, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_name_edit)).setText(name);
		((EditText) login.findViewById(R.id.login_password_edit)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		return login;
	}
}
