package com.talvifen.android.frameworks.config;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's shared settings and state.
 */
public class IConfig {
	/** The car-service server's address, a setting: this machine by default. */
	public static String SERVER_URL = "http://127.0.0.1:8080/";

	/** The logged-in account. */
	public static String USERNAME;
	public static String PASSWORD;

	/** The fault-code descriptions, one "CODE description" line each, read once from the raw text. */
	public static String txt;

	/** The places of the last nearby search and the position it was made from. */
	public static List<PoiInfo> mItems = new ArrayList<PoiInfo>();
	public static double currentLongitude;
	public static double currentLatitude;
}
