package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's share answer. errCode: 0 shared, 1 cancelled, 2 failed.
 */
public class BaseResponse {
	public int errCode;
	public String errMsg;
	public String transaction;
}
