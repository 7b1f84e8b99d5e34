package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's answer base. errCode: 0 done, -2 cancelled by the user, -4 denied.
 */
public abstract class BaseResp {
	public int errCode;
	public String errStr;
	public String transaction;

	public abstract int getType();
}
