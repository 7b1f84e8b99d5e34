/*
 * Holds an _id and a title string, each with a getter and setter, both null until set.
 */
package com.garbera.mq.data.model;

public class BaseDataInfo {
	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	private String _id;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	private String title;
}
