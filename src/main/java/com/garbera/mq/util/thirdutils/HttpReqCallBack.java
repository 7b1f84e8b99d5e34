package com.garbera.mq.util.thirdutils;

import org.json.JSONObject;

/**
 * Answer of a plain HTTP GET to a platform's open API.
 */
public interface HttpReqCallBack {

	void reqSuccess(JSONObject response);

	void reqFail(int errCode, String errMsg);
}
