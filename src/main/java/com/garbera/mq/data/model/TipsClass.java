/*
 * A tips category with name, cover and a list of child strings. cover is the only field with a
 * setter, and optional is an int that reads 0 when unset.
 */
package com.garbera.mq.data.model;

import java.util.ArrayList;

public class TipsClass {
	private String _id;
	private String name;
	private String cover;
	private ArrayList<String> children;
	private int optional;

	public String get_id() {
		return _id;
	}

	public String getName() {
		return name;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public ArrayList<String> getChildren() {
		return children;
	}

	public int getOptional() {
		return optional;
	}
}
