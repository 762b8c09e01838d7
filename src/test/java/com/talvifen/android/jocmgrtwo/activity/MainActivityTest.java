/*
 * Tests MainActivity's three tabs and the activities they host. TabShadows puts the real tab code
 * back so that changing tabs starts each tab's screen in the LocalActivityManager. Before each
 * launch a login result is set through ResultDao. Its fourth field, the physical state, decides
 * which icon tab 0 shows both selected and unselected, and the selected tab's label takes the
 * selected colour.
 */
package com.talvifen.android.jocmgrtwo.activity;

import static com.talvifen.android.jocmgrtwo.activity.TestSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.talvifen.android.jocmgrtwo.entity.ResultDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabShadows.RealTabHost.class, TabShadows.RealTabSpec.class, TabShadows.RealTabActivity.class,
		TabShadows.NoSandbox.class })
public class MainActivityTest {
	// Set by each test before the helpers below read it.
	private MainActivity main;

	private TextView text(int tab) {
		return main.getTabHost().getTabWidget().getChildTabViewAt(tab).findViewById(R.id.tabspec_text);
	}

	private int icon(int tab) {
		ImageView image = main.getTabHost().getTabWidget().getChildTabViewAt(tab).findViewById(R.id.tabspec_content);
		// The shadow reports which resource the drawable was loaded from, so icons are compared by
		// resource id and not by pixels.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	private int color(int tab) {
		return text(tab).getCurrentTextColor();
	}

	@Test
	public void tabsOpenOnTheSecondAndMoveTheSelection() {
		// physical state 2
		ResultDao.setResultLoginEntity(new String[] { "U1001", "C1001", "-1", "2", "1" });
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabs = main.getTabHost();
		assertEquals(3, tabs.getTabWidget().getTabCount());
		// A height above zero shows that the layout gave the tab content room.
		assertTrue(tabs.getTabContentView().getHeight() > 0);
		assertEquals(main.getString(com.talvifen.android.carwing.activity.R.string.car_examination), text(0).getText().toString());
		assertEquals(main.getString(com.talvifen.android.carwing.activity.R.string.car_service), text(2).getText().toString());
		// The host opens on index 1, the second of the three tabs.
		assertEquals(1, tabs.getCurrentTab());
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof MyCarIndexActivity);
		// The selected colour is read from the resources under this id and compared with the
		// labels' text colour.
		int selected = main.getResources().getColor(R.string.nsdk_string_rg_no_name_road);
		assertEquals(selected, color(1));
		// While tab 0 is not selected under state "2", it shows this icon. Selecting it swaps in
		// the pressed icon below, and leaving it for tab 2 brings this icon back.
		assertEquals(R.drawable.nsdk_drawable_rg_bg_enlargeroadmap_distance, icon(0));

		tabs.setCurrentTab(0);
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof CarExaminationIndexActivity);
		assertEquals(selected, color(0));
		assertTrue(color(1) != selected);
		assertEquals(R.drawable.nsdk_drawable_rg_bg_fullview_prj_right_pressed, icon(0));

		tabs.setCurrentTab(2);
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof CarServiceIndexActivity);
		assertEquals(selected, color(2));
		assertEquals(R.drawable.nsdk_drawable_common_btn_back_pressed, icon(2));
		assertEquals(R.drawable.nsdk_drawable_rg_bg_enlargeroadmap_distance, icon(0));
	}

	@Test
	public void tabsChangeWithNoPhysicalState() {
		// A null physical state selects a different pair of icons for tab 0.
		ResultDao.setResultLoginEntity(new String[] { "U1001", "C1001", "-1", null, "1" });
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.getTabHost().setCurrentTab(0);
		// This is tab 0's selected icon when the state is null.
		assertEquals(R.drawable.nsdk_drawable_rg_assist_uneven, icon(0));
		main.getTabHost().setCurrentTab(2);
		// Passing through tab 2 and then tab 1 leaves tab 0 unselected, so it shows its other
		// icon.
		main.getTabHost().setCurrentTab(1);
		assertEquals(R.drawable.nsdk_drawable_rg_bg_ar, icon(0));
	}

	@Test
	public void secondTabOpensAbout() throws Exception {
		ResultDao.setResultLoginEntity(new String[] { "U1001", "C1001", "-1", "1", "1" });
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The current activity is the second tab's screen, since the host opens on index 1.
		main.getLocalActivityManager().getCurrentActivity().findViewById(com.talvifen.android.carwing.activity.R.id.about_text).performClick();
		awaitStarted(AboutJocActivity.class);
	}
}
