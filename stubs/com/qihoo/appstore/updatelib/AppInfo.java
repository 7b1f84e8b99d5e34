package com.qihoo.appstore.updatelib;

/**
 * Stand-in for the 360 app store update library's update info: the new version name and its notes.
 */
public class AppInfo {
	public String versioName;
	public String updateComment;
}
