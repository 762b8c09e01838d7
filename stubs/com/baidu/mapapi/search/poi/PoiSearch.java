// Stand-in for the map SDK's nearby search (its server can't be had here): it searches the small list of places
// below by keyword within a radius, nearest first.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
	/** name, address, latitude, longitude */
	private static final String[][] PLACES = {
			{ "王府井停车场", "王府井大街88号", "39.9140", "116.4110" },
			{ "东单停车场", "东单北大街1号", "39.9120", "116.4180" },
			{ "前门停车场", "前门大街2号", "39.8990", "116.3980" },
			{ "通州停车场", "通州新华大街6号", "39.9090", "116.6560" },
			{ "西单加油站", "西长安街3号", "39.9070", "116.3740" },
			{ "建国门加油站", "建国门内大街5号", "39.9080", "116.4340" },
			{ "亦庄加油站", "亦庄荣华南路9号", "39.7950", "116.5060" } };

	public static List<PoiInfo> searchNearby(String keyword, final LatLng center, int radius) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (String[] place : PLACES) {
			PoiInfo info = new PoiInfo();
			info.name = place[0];
			info.address = place[1];
			info.location = new LatLng(Double.parseDouble(place[2]), Double.parseDouble(place[3]));
			if (info.name.contains(keyword) && DistanceUtil.getDistance(center, info.location) <= radius) {
				found.add(info);
			}
		}
		Collections.sort(found, new Comparator<PoiInfo>() {
			public int compare(PoiInfo a, PoiInfo b) {
				return Double.compare(DistanceUtil.getDistance(center, a.location), DistanceUtil.getDistance(center, b.location));
			}
		});
		return found;
	}
}
