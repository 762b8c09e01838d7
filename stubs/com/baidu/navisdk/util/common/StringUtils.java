// Stand-in for the navigation SDK's string helper (the SDK can't be had here).
package com.baidu.navisdk.util.common;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
