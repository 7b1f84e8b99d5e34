package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's share message: text and image.
 */
public class WeiboMultiMessage {
	public TextObject textObject;
	public ImageObject imageObject;
}
