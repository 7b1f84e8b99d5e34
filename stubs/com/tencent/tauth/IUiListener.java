package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's listener; onComplete gets the answer, a JSONObject.
 */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
