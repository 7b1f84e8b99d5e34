/*
 * Holds one mission as seven nullable fields keyed by the String _id; MissionDao builds it through
 * the seven-argument constructor, refreshes it through the setters and reads the getters when
 * binding a row.
 */
package com.garbera.mq.data.dao;

/**
 * Entity mapped to table MISSION.
 */
public class Mission {

    private String _id;
    private String title;
    private String cover;
    private String method;
    private Integer totalUsers;
    private Integer progress;
    private Integer diariescnt;

    /**
     * Leaves every field null.
     */
    public Mission() {
    }

    /**
     * Sets only the key; all other fields stay null.
     */
    public Mission(String _id) {
        this._id = _id;
    }

    /**
     * Argument order follows the MISSION column order that MissionDao reads in readEntity.
     */
    public Mission(String _id, String title, String cover, String method, Integer totalUsers, Integer progress, Integer diariescnt) {
        this._id = _id;
        this.title = title;
        this.cover = cover;
        this.method = method;
        this.totalUsers = totalUsers;
        this.progress = progress;
        this.diariescnt = diariescnt;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Integer getTotalUsers() {
        return totalUsers;
    }

    public void setTotalUsers(Integer totalUsers) {
        this.totalUsers = totalUsers;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public Integer getDiariescnt() {
        return diariescnt;
    }

    public void setDiariescnt(Integer diariescnt) {
        this.diariescnt = diariescnt;
    }

}
