package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's request base: a transaction id and the request type.
 */
public abstract class BaseReq {
	public String transaction;

	public abstract int getType();
}
