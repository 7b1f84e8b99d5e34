/*
 * A tip entry with title, cover, summary, tags and a nested list of further Tip objects under
 * recommend. own is the only field with a setter, and status is a boxed Integer that stays null
 * when absent.
 */
package com.garbera.mq.data.model;

import java.util.ArrayList;

public class Tip {
	private String _id;
	private String title;
	private String cover;
	private String summary;
	private int own;
	private Integer status;
	private ArrayList<String> tags;
	private ArrayList<Tip> recommend;

	public String get_id() {
		return _id;
	}

	public String getTitle() {
		return title;
	}

	public String getCover() {
		return cover;
	}

	public String getSummary() {
		return summary;
	}

	public int getOwn() {
		return own;
	}

	public void setOwn(int own) {
		this.own = own;
	}

	public Integer getStatus() {
		return status;
	}

	public ArrayList<String> getTags() {
		return tags;
	}

	public ArrayList<Tip> getRecommend() {
		return recommend;
	}
}
