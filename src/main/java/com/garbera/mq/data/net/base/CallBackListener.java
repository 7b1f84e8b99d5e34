/*
 * Callback contract for one HTTP request. parse and its OK, FAILURE, ERROR and Other branches
 * receive the JSON reply, while the handleError family receives Volley transport failures.
 */
package com.garbera.mq.data.net.base;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

public interface CallBackListener {
	void parse(JsonObject jsonobj);

	void parseOK(JsonObject jsonobj);

	void parseOther(int res, JsonObject jsonobj);

	void parseERROR(JsonObject jsonobj);

	void parseFAILURE(JsonObject jsonobj);

	void handleError(VolleyError error,String surl);

	void handleError404();

	void handleError401();

	void handleErrorWithoutNet();

	void handleErrorTimeout();

	void handleErrorOthers();

	void handleNetError(String surl);

	void handleError();
}
