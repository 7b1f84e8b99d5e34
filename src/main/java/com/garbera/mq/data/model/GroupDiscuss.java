/*
 * Plain data holder for one group discussion post: its title, group name, author identity and
 * icon, photo list, last reply time, and several int counters or flags (comments, hot, fresh,
 * recommend, best, topSort). It has no behaviour beyond getters and setters. Fields stay at Java
 * defaults, null or 0, until they are set.
 */
package com.garbera.mq.data.model;

import java.util.ArrayList;
import java.util.Date;

public class GroupDiscuss {
	private String title;
	private String topicGroup_name;
	private String user_nickname;
	/**
	 * Backs both the get_id/set_id and getId/setId pairs, so a value written under either name is
	 * read back by both.
	 */
	private String _id;
	/**
	 * Null until setPhotos is called. The setter keeps the caller's list and getPhotos hands back
	 * that same list, so changes made through either reference are shared.
	 */
	private ArrayList<String> photos;
	private int comments;
	private String user_id;
	private String user_icon;
	private Date lastReplyTime;
	private String userName;
	/**
	 * hot, fresh, recommend, best and topSort are plain ints that read 0 when never set, and
	 * nothing here limits their range.
	 */
	private int hot;
	private int fresh;
	private int recommend;
	private int best;
	private int topSort;
	
	
	public String getUser_nickname() {
		return user_nickname;
	}
	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}
	public int getTopSort() {
		return topSort;
	}
	public void setTopSort(int topSort) {
		this.topSort = topSort;
	}
	public int getHot() {
		return hot;
	}
	public void setHot(int hot) {
		this.hot = hot;
	}
	public int getFresh() {
		return fresh;
	}
	public void setFresh(int fresh) {
		this.fresh = fresh;
	}
	public int getRecommend() {
		return recommend;
	}
	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}
	public int getBest() {
		return best;
	}
	public void setBest(int best) {
		this.best = best;
	}
	public String get_id() {
		return _id;
	}
	public void set_id(String _id) {
		this._id = _id;
	}
	public void setId(String id) {
		this._id = id;
	}
	public String getId() {
		return _id;
	}
	public ArrayList<String> getPhotos() {
		return photos;
	}
	public void setPhotos(ArrayList<String> photos) {
		this.photos = photos;
	}
	
	public int getComments() {
		return comments;
	}
	public void setComments(int comments) {
		this.comments = comments;
	}
	
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_icon() {
		return user_icon;
	}
	public void setUser_icon(String user_icon) {
		this.user_icon = user_icon;
	}
	
	public Date getLastReplyTime() {
		return lastReplyTime;
	}
	public void setLastReplyTime(Date time) {
		this.lastReplyTime = time;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTopicGroup_name() {
		return topicGroup_name;
	}
	public void setTopicGroup_name(String topicGroup_name) {
		this.topicGroup_name = topicGroup_name;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
}
