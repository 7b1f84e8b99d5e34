/*
 * A feed entry's user: id, a UserProfile and a list of role strings. profile is the only field
 * with a setter.
 */
package com.garbera.mq.data.model.dynamicmodels;

import com.garbera.mq.data.model.UserProfile;

import java.util.ArrayList;

public class DynamicUser {
	private String _id;
	private UserProfile profile;
	private ArrayList<String> roles;

	public String get_id() {
		return _id;
	}

	public UserProfile getProfile() {
		return profile;
	}

	public void setProfile(UserProfile profile) {
		this.profile = profile;
	}

	public ArrayList<String> getRoles() {
		return roles;
	}
}
