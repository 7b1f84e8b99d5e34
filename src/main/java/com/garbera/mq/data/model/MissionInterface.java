/*
 * Parcelable contract for a mission record, declaring paired getters and setters for its id,
 * rating, status, text fields, cover, category and counters. Numeric values use boxed types such
 * as Float and Integer, so an implementation can report null for a value it never received.
 * Callers should check for null before unboxing.
 */
package com.garbera.mq.data.model;

import android.os.Parcelable;

public interface MissionInterface extends Parcelable{
	
	public String get_id();

	public void set_id(String id);

	public Float getStars();

	public void setStars(Float stars);

	public Integer getStatus();

	public void setStatus(Integer status);

	public String getDescription();

	public void setDescription(String description);

	public String getCover();

	public void setCover(String cover);

	public String getMethod();

	public void setMethod(String method);

	public String getTitle();

	public void setTitle(String title);
	
	public Integer getTotalReplies();

	public void setTotalReplies(Integer totalReplies);
	
	public Integer getTotalDays();

	public void setTotalDays(Integer totalDays);

	public Integer getTotalUsers();

	public void setTotalUsers(Integer totalUsers);

	public String getCategory();

	public void setCategory(String category);

	public Integer getProgress();

	public void setProgress(Integer progress);

	public Integer getDiariescnt();

	public void setDiariescnt(Integer diariescnt);
	
	public Integer getRecommend();

	public void setRecommend(Integer recommend);
	
}
