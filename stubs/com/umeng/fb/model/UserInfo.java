package com.umeng.fb.model;

import java.util.Map;

/**
 * Stand-in for Umeng feedback's user info: the remarks (key to value) sent along with feedback.
 */
public class UserInfo {
	private Map<String, String> remark;

	public Map<String, String> getRemark() {
		return remark;
	}

	public void setRemark(Map<String, String> remark) {
		this.remark = remark;
	}
}
