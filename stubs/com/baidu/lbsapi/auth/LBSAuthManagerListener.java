// Stand-in for the navigation SDK's key-check callback (the SDK can't be had here).
package com.baidu.lbsapi.auth;

public interface LBSAuthManagerListener {
	/** status 0 when the key check passed. */
	void onAuthResult(int status, String msg);
}
