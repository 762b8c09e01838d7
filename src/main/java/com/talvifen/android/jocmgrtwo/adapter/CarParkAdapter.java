/*
 * Feeds a list one two-line row per PoiInfo, name above address, reading straight from the list it
 * was given. Later changes to that list show once the adapter is notified.
 */
package com.talvifen.android.jocmgrtwo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * A row per place: its name and address.
 */
public class CarParkAdapter extends BaseAdapter {
	private Context context;
	private List<PoiInfo> items;

	public CarParkAdapter(Context context, List<PoiInfo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is. A new one is inflated against the parent without
		// attaching, because the list attaches it itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position).name);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(items.get(position).address);
		return convertView;
	}
}
