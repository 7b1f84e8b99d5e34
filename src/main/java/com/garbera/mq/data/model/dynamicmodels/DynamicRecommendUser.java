/*
 * Pairs a user id string with its UserProfile, as held in a Dynamic's recommend list; both
 * accessors pass the references straight through.
 */
package com.garbera.mq.data.model.dynamicmodels;

import com.garbera.mq.data.model.UserProfile;

public class DynamicRecommendUser {

    private String _id;
    private UserProfile profile;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }
}
