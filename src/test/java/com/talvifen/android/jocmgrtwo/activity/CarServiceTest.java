/*
 * Robolectric tests of the car-service tab's nearby search and its hand-off to navigation. Each
 * search feeds a GPS fix to the shadow LocationManager, taps a row of CarServiceIndexActivity,
 * then builds CarParkActivity from the intent that the tap started and reads the rows of its list.
 * With no fix, a toast appears and no screen starts. Tapping a listed place starts
 * BNavigatorActivity, whose only content view prints the route as text.
 */
package com.talvifen.android.jocmgrtwo.activity;

import static com.talvifen.android.jocmgrtwo.activity.TestSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.talvifen.android.carwing.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarServiceTest {

	/** Taps a row of the car-service tab and opens the list it asks for. */
	private CarParkActivity search(int row) throws Exception {
		// Robolectric records a started intent but never launches its activity, so the next line
		// waits for that intent and builds CarParkActivity from it by hand. This lets the list
		// screen receive whatever extras the tapped row put in the intent.
		CarServiceIndexActivity service = Robolectric.buildActivity(CarServiceIndexActivity.class).setup().get();
		service.findViewById(row).performClick();
		return Robolectric.buildActivity(CarParkActivity.class, awaitStarted(CarParkActivity.class)).setup().get();
	}

	/**
	 * Renders each adapter row afresh, with no view to reuse, reads its text1 label and joins the
	 * labels with single spaces. An empty list gives "".
	 */
	private static String rows(CarParkActivity park) {
		ListView list = park.findViewById(R.id.listView1);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1)).getText()).append(' ');
		}
		return names.toString().trim();
	}

	/**
	 * Must run before the row is tapped, because the search reads the current position at that
	 * moment. The latitude and longitude are set in that order here, the reverse of the navigator
	 * text's order.
	 */
	private static void setPosition(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
	}

	@Test
	public void nearbyPlacesOfEachKindNearestFirst() throws Exception {
		setPosition(39.9087, 116.3975);
		CarParkActivity park = search(R.id.park_text);
		assertEquals(park.getString(R.string.item_txt2), ((TextView) park.findViewById(R.id.title_text)).getText().toString());
		// Nearest first from 39.9087,116.3975: the Qianmen lot is about 1079 m away, Wangfujing
		// about 1293 m and Dongdan about 1787 m. The Tongzhou lot, about 22 km away, is not
		// expected in the list.
		assertEquals("前门停车场 王府井停车场 东单停车场", rows(park));

		CarParkActivity stations = search(R.id.station_text);
		assertEquals(stations.getString(R.string.item_txt3), ((TextView) stations.findViewById(R.id.title_text)).getText().toString());
		// Xidan is about 2014 m away and Jianguomen about 3113 m. The Yizhuang station, about 15.7
		// km away, is not expected.
		assertEquals("西单加油站 建国门加油站", rows(stations));
	}

	@Test
	public void noPositionNoList() {
		// No position is simulated in this test, so the tap should stop at the toast.
		CarServiceIndexActivity service = Robolectric.buildActivity(CarServiceIndexActivity.class).setup().get();
		service.findViewById(R.id.park_text).performClick();
		assertEquals("无法获取当前位置，请打开定位后再试", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void aPlaceOpensNavigationToIt() throws Exception {
		setPosition(39.9087, 116.3975);
		CarParkActivity park = search(R.id.park_text);
		ListView list = park.findViewById(R.id.listView1);
		// Position 0 is the nearest place, the Qianmen lot.
		list.performItemClick(null, 0, 0);
		Intent navigation = awaitStarted(BNavigatorActivity.class);
		BNavigatorActivity navigator = Robolectric.buildActivity(BNavigatorActivity.class, navigation).setup().get();
		TextView view = (TextView) ((android.view.ViewGroup) navigator.findViewById(android.R.id.content)).getChildAt(0);
		// Each point prints longitude first. From 39.9087,116.3975 to 39.8990,116.3980 the gap is
		// about 1078.6 m north-south and 43 m east-west, which rounds to 1079 m.
		assertEquals("起点 116.397500,39.908700\n终点 116.398000,39.899000\n直线距离 1079 米", view.getText().toString());
	}
}
