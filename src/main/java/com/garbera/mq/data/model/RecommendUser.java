/*
 * A recommended user with profile, follow flag and fan and idol counts, Java-serializable under a
 * fixed serialVersionUID.
 */
package com.garbera.mq.data.model;

import java.io.Serializable;

public class RecommendUser implements Serializable {
	private static final long serialVersionUID = 1L;

	private String _id;
	private UserProfile profile;
	private int isFollow;
	private int fans;
	private int idols;

	public String get_id() {
		return _id;
	}

	public UserProfile getProfile() {
		return profile;
	}

	public int getIsFollow() {
		return isFollow;
	}

	/**
	 * isFollow and fans are the only fields with setters, so a follow change can update this
	 * object in place; idols and profile stay as loaded.
	 */
	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}

	public int getFans() {
		return fans;
	}

	public void setFans(int fans) {
		this.fans = fans;
	}

	public int getIdols() {
		return idols;
	}
}
