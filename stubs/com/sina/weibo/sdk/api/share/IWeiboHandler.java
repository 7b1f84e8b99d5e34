package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's handler types; Response receives share answers.
 */
public interface IWeiboHandler {
	interface Response {
		void onResponse(BaseResponse response);
	}
}
