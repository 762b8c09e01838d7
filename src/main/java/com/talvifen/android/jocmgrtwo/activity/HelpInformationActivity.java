/*
 * Shows help topics as an expandable list, each topic with one line of explanatory text. onCreate
 * looks up the views, then initData builds two parallel lists from string resources: group titles,
 * and for each title its child lines. It then attaches the inner adapter and expands the group
 * whose index arrives in the "HelpInformation" intent extra. The adapter reads both lists from the
 * enclosing activity on every call, so they must be filled before setAdapter runs. Tapping the
 * back image finishes the activity.
 */
package com.talvifen.android.jocmgrtwo.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvifen.android.carwing.activity.R;
import com.talvifen.android.frameworks.util.PhoneDisplayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.zhanglu.info.ResultInfo;

@SuppressLint("NewApi")
public class HelpInformationActivity extends BaseActivity implements OnClickListener
{
	private String TAG = "TAG";
	private ImageView _mBackImage;
	private Intent mIntent;
	private ProgressDialog myDialog;
	private MyexpandableListAdapter adapter;
	private ExpandableListView mExpandableListView_help;

	/**
	 * Group titles in display order; index i here matches index i in mChildList.
	 */
	private ArrayList<String> mGroupList;
	/**
	 * Child lines per group, parallel to mGroupList: entry i holds the texts shown under group i.
	 */
	private ArrayList<List<String>> mChildList;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Requested before setContentView, because Android rejects window features requested after
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(PhoneDisplayAdapter.computeLayout(this, R.layout.helpinformation));
		// initView must run first, because initData attaches the click listener and the adapter to
		// the views it finds.
		initView();
		initData();
	}

	private void initData()
	{
		_mBackImage.setOnClickListener(this);
		mIntent = getIntent();

		// Index of the group to open on arrival; it defaults to 0, the first topic, when the
		// caller sets no extra. It is passed straight to expandGroup, so callers should send a
		// value from 0 to 11.
		int helpinformationId = mIntent.getIntExtra("HelpInformation", 0);
		mGroupList = new ArrayList<String>();
		mGroupList.add(getResources().getString(R.string.help_type_txt01));
		mGroupList.add(getResources().getString(R.string.help_type_txt02));
		mGroupList.add(getResources().getString(R.string.help_type_txt03));
		mGroupList.add(getResources().getString(R.string.help_type_txt04));
		mGroupList.add(getResources().getString(R.string.help_type_txt05));
		mGroupList.add(getResources().getString(R.string.help_type_txt06));
		mGroupList.add(getResources().getString(R.string.help_type_txt07));
		mGroupList.add(getResources().getString(R.string.help_type_txt08));
		mGroupList.add(getResources().getString(R.string.help_type_txt09));
		mGroupList.add(getResources().getString(R.string.help_type_txt10));
		mGroupList.add(getResources().getString(R.string.help_type_txt11));
		mGroupList.add(getResources().getString(R.string.help_type_txt12));
		mChildList = new ArrayList<List<String>>();
		// Every index from 0 to 11 needs a branch below; an index without one leaves childTemp
		// null, and getChildrenCount would then throw when that group is measured.
		for (int i = 0; i < mGroupList.size(); i++)
		{
			ArrayList<String> childTemp = null;
			if (i == 0)
			{
				childTemp = new ArrayList<String>();
				childTemp.add(getResources().getString(R.string.help_item_txt01));
			}
			else if (i == 1)
			{
				childTemp = new ArrayList<String>();
				childTemp.add(getResources().getString(R.string.help_item_txt02));
			}
			else if (i == 2)
			{
				childTemp = new ArrayList<String>();
				childTemp.add(getResources().getString(R.string.help_item_txt03));
			}
			else if (i == 3)
			{
				childTemp = new ArrayList<String>();
				childTemp.add(getResources().getString(R.string.help_item_txt04));
			}
			else if (i == 4)
			{
				childTemp = new ArrayList<String>();
				childTemp.add(getResources().getString(R.string.help_item_txt05));
			}
			else if (i == 5)
			{
				childTemp = new ArrayList<String>();
				childTemp.add(getResources().getString(R.string.help_item_txt06));
			}
			else if (i == 6)
			{
				childTemp = new ArrayList<String>();
				childTemp.add(getResources().getString(R.string.help_item_txt07));
			}
			else if (i == 7)
			{
				childTemp = new ArrayList<String>();
				childTemp.add(getResources().getString(R.string.help_item_txt08));
			}
			else if (i == 8)
			{
				childTemp = new ArrayList<String>();
				childTemp.add(getResources().getString(R.string.help_item_txt09));
			}
			else if (i == 9)
			{
				childTemp = new ArrayList<String>();
				childTemp.add(getResources().getString(R.string.help_item_txt09));
			}
			else if (i == 10)
			{
				childTemp = new ArrayList<String>();
				childTemp.add(getResources().getString(R.string.help_item_txt09));
			}
			else if (i == 11)
			{
				childTemp = new ArrayList<String>();
				childTemp.add(getResources().getString(R.string.help_item_txt09));
			}
			// Exactly one list is added per group, which keeps mChildList the same length as
			// mGroupList.
			mChildList.add(childTemp);
		}
		adapter = new MyexpandableListAdapter(this);
		mExpandableListView_help.setAdapter(adapter);
		// The true argument asks the list view to animate the expansion.
		mExpandableListView_help.expandGroup(helpinformationId, true);
	}

	private void initView()
	{
		// Looked up with the same constant that onClick switches on; the two must stay equal for a
		// back tap to finish the screen.
		_mBackImage = (ImageView) findViewById(com.baidu.navisdk.R.style.NSDK_Text_provinceListStatus);
		mExpandableListView_help = (ExpandableListView) findViewById(R.id.expandableListView_help);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case com.baidu.navisdk.R.style.NSDK_Text_provinceListStatus:
			finish();
			break;
		}
	}

	/**
	 * This screen handles no request results, so both callbacks inherited from the superclass are
	 * left empty.
	 */
	@Override
	public void onSuccess(ResultInfo result)
	{
	}

	@Override
	public void onFailed(ResultInfo result)
	{
	}

	private void ProgressDialog(String message)
	{
		myDialog = new ProgressDialog(this);
		myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		myDialog.setMessage(message);
		myDialog.setIndeterminate(false);
		myDialog.setCancelable(true);
		myDialog.show();
	}

	/**
	 * Inner, non-static class, so it reads the activity's mGroupList and mChildList directly
	 * rather than holding its own copy.
	 */
	class MyexpandableListAdapter extends BaseExpandableListAdapter
	{
		private LayoutInflater inflater;
		private Context context;

		public MyexpandableListAdapter(Context context)
		{
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getGroupCount()
		{
			return mGroupList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition)
		{
			return mChildList.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition)
		{
			return mGroupList.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition)
		{
			return mChildList.get(groupPosition).get(childPosition);
		}

		/**
		 * Ids are plain positions; declaring them stable holds only because this class fills the
		 * lists once in initData and never reorders them.
		 */
		@Override
		public long getGroupId(int groupPosition)
		{
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition)
		{
			return childPosition;
		}

		@Override
		public boolean hasStableIds()
		{
			return true;
		}

		/**
		 * Holders cached in each row's tag, so recycled rows skip the findViewById lookups.
		 */
		class ChildHolder
		{
			TextView textView;
			ImageView imageView;
		}

		class GroupHolder
		{
			TextView textView;
			ImageView imageView;
		}

		@SuppressLint("NewApi")
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
		{
			GroupHolder groupHolder = null;
			// A null convertView means no recycled row is available, so one is inflated and its
			// holder is stored as the tag; otherwise the stored holder is reused.
			if (convertView == null)
			{
				groupHolder = new GroupHolder();
				convertView = inflater.inflate(R.layout.expandablelistview_group, null);
				groupHolder.textView = (TextView) convertView.findViewById(R.id.group);
				groupHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
				convertView.setTag(groupHolder);
			}
			else
			{
				groupHolder = (GroupHolder) convertView.getTag();
			}

			groupHolder.textView.setText(getGroup(groupPosition).toString());
			// The arrow is set on every call, so a recycled row never keeps the previous group's
			// arrow.
			if (isExpanded)
			{// true if expanded, false if collapsed
				groupHolder.imageView.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_turn_branch_right_straight);
			}
			else
			{
				groupHolder.imageView.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_turn_branch_right);
			}
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent)
		{
			ChildHolder childHolder = null;
			if (convertView == null)
			{
				childHolder = new ChildHolder();
				convertView = inflater.inflate(R.layout.expandablelistview_item, null);
				childHolder.textView = (TextView) convertView.findViewById(R.id.item);
				childHolder.imageView = (ImageView) convertView.findViewById(R.id.imge_item);
				convertView.setTag(childHolder);
			}
			else
			{
				childHolder = (ChildHolder) convertView.getTag();
			}
			// Only the groups at positions 8 to 11 show a picture beside their text.
			if (groupPosition == 8)
			{
				childHolder.imageView.setVisibility(View.VISIBLE);
				childHolder.imageView.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_turn_left);
			}
			else if (groupPosition == 9)
			{
				childHolder.imageView.setVisibility(View.VISIBLE);
				childHolder.imageView.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_turn_branch_center);
			}
			else if (groupPosition == 10)
			{
				childHolder.imageView.setVisibility(View.VISIBLE);
				childHolder.imageView.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_out_normal_night);
			}
			else if (groupPosition == 11)
			{
				childHolder.imageView.setVisibility(View.VISIBLE);
				childHolder.imageView.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_out_normal);
			}
			else
			{
				// This branch matters because rows are recycled: a row last used for groups 8 to
				// 11 would otherwise keep its visible picture.
				childHolder.imageView.setVisibility(View.GONE);
			}
			childHolder.textView.setText(getChild(groupPosition, childPosition).toString());
			return convertView;
		}

		/**
		 * Returning true lets the list report taps on child rows.
		 */
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition)
		{
			return true;
		}
	}
}
