package com.xiaomi.mipush.sdk;

/**
 * Stand-in for Xiaomi push's message: the title, description and content of one push.
 */
public class MiPushMessage {
	String title;
	String description;
	String content;

	@Override
	public String toString() {
		return "MiPushMessage{title=" + title + ", description=" + description + ", content=" + content + "}";
	}
}
