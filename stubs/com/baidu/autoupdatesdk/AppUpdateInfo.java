package com.baidu.autoupdatesdk;

/**
 * Stand-in for the Baidu auto-update library's "update available" info. The stand-in never finds
 * an update, so none is ever made.
 */
public class AppUpdateInfo {
}
