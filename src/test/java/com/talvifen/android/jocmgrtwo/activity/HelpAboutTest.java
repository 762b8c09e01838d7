/*
 * Tests the help and about screens. The help screen opens with the topic group named by its
 * "HelpInformation" extra already expanded, and it closes through one of its views. The about
 * screen shows the version number, and two of its rows start a phone call and a web page. Started
 * intents are read in order from the activity's shadow.
 */
package com.talvifen.android.jocmgrtwo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.talvifen.android.carwing.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpAboutTest {

	@Test
	public void helpListsTheTopicsWithTheAskedOneOpen() {
		// The extra is a zero-based group index, so 2 expands the third topic and leaves the first
		// one shut.
		Intent intent = new Intent().putExtra("HelpInformation", 2);
		HelpInformationActivity help = Robolectric.buildActivity(HelpInformationActivity.class, intent).setup().get();
		ExpandableListView list = help.findViewById(R.id.expandableListView_help);
		assertEquals(12, list.getExpandableListAdapter().getGroupCount());
		// Index 11 is the last of the 12 groups.
		assertEquals(help.getString(R.string.help_type_txt12), list.getExpandableListAdapter().getGroup(11));
		assertTrue(list.isGroupExpanded(2));
		assertFalse(list.isGroupExpanded(0));
		// The expanded group's first child comes from the matching help item string.
		assertEquals(help.getString(R.string.help_item_txt03), list.getExpandableListAdapter().getChild(2, 0));
		// Clicking the view under this id should finish the help screen.
		help.findViewById(com.baidu.navisdk.R.style.NSDK_Text_provinceListStatus).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void aboutShowsTheVersionAndCallsAndOpensTheSite() {
		AboutJocActivity about = Robolectric.buildActivity(AboutJocActivity.class).setup().get();
		assertEquals("2.0.1", ((TextView) about.findViewById(com.baidu.navisdk.R.style.ListView)).getText().toString());
		about.findViewById(R.id.LinearLayout3).performClick();
		// getNextStartedActivity removes intents in the order they started, so each click's intent
		// is read before the next click.
		Intent call = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008208820", call.getDataString());
		about.findViewById(R.id.LinearLayout4).performClick();
		assertEquals("https://www.talvifen.com", shadowOf(about).getNextStartedActivity().getDataString());
	}
}
