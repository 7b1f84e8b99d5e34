package com.garbera.mq.data.dao;

import java.util.Date;

/**
 * Entity mapped to table SHOW_MISSION.
 */
public class ShowMission {

    /**
     * When null before insert, SQLite assigns the id and ShowMissionDao writes it back here.
     */
    private Long id;
    private String title;
    private String todo;
    private Float mets;
    private String created_at;
    /**
     * The setter keeps the caller's Date instance, so changing that Date afterwards also changes
     * this field.
     */
    private Date missionTime;
    private String date;
    private Integer asynStatus;
    private String userId;

    public ShowMission() {
    }

    public ShowMission(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column order ShowMissionDao.readEntity reads.
     */
    public ShowMission(Long id, String title, String todo, Float mets, String created_at, Date missionTime, String date, Integer asynStatus, String userId) {
        this.id = id;
        this.title = title;
        this.todo = todo;
        this.mets = mets;
        this.created_at = created_at;
        this.missionTime = missionTime;
        this.date = date;
        this.asynStatus = asynStatus;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTodo() {
        return todo;
    }

    public void setTodo(String todo) {
        this.todo = todo;
    }

    public Float getMets() {
        return mets;
    }

    public void setMets(Float mets) {
        this.mets = mets;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public Date getMissionTime() {
        return missionTime;
    }

    public void setMissionTime(Date missionTime) {
        this.missionTime = missionTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getAsynStatus() {
        return asynStatus;
    }

    public void setAsynStatus(Integer asynStatus) {
        this.asynStatus = asynStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
