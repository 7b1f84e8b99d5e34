/*
 * Parcelable weight record contract: a Long id, a string weight, the owning user id, and a
 * creation time that is set as a string but read back as a Date.
 */
package com.garbera.mq.data.model;

import android.os.Parcelable;

import java.util.Date;

public interface Weight extends Parcelable {
	
	public Long getId();
	
	public void setId(Long id);
	
	public String getWeight();
	
	public void setWeight(String weight);
	
	public Date getCreated_at();
	
	public void setCreated_at(String created_at);
	
	public void setUserId(String userId);
	
	public String getUserId();

}
