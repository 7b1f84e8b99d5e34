/*
 * Plain data holder for a diary entry inside a Dynamic: photos, a DynamicContent body, a
 * DynamicMission, an id, a comment count, the author as a DynamicUser, a creation time string and
 * an open flag. Each accessor passes its value through unchanged.
 */
package com.garbera.mq.data.model.dynamicmodels;

import java.util.ArrayList;

public class DynamicDiary {
    private ArrayList<DynamicPhoto> photos;
    private DynamicContent content;
    private DynamicMission mission;
    private String _id;
    /**
     * A primitive int, so an unset count reads as 0 rather than null.
     */
    private int comments;
    private DynamicUser user;
    private String created_at;
    /**
     * An int here, whereas Dynamic stores its open flag as a boolean, so code copying between the
     * two must convert.
     */
    private int isOpen;

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public DynamicUser getUser() {
        return user;
    }

    public void setUser(DynamicUser user) {
        this.user = user;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public DynamicContent getContent() {
        return content;
    }

    public void setContent(DynamicContent content) {
        this.content = content;
    }

    public ArrayList<DynamicPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<DynamicPhoto> photos) {
        this.photos = photos;
    }

    public DynamicMission getMission() {
        return mission;
    }

    public void setMission(DynamicMission mission) {
        this.mission = mission;
    }

}
