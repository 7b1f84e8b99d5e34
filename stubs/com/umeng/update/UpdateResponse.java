package com.umeng.update;

/**
 * Stand-in for Umeng update's answer: the new version and its change log.
 */
public class UpdateResponse {
	public String version;
	public String updateLog;
}
