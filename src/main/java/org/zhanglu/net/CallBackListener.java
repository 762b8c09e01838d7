package org.zhanglu.net;

import org.zhanglu.info.ResultInfo;

/**
 * Takes the reply of a call to the car-service server, on the main thread.
 */
public interface CallBackListener {

	void onSuccess(ResultInfo result);

	void onFailed(ResultInfo result);
}
