/*
 * Holds the values of one MY_WEIGHT row as plain fields with getters and setters and no logic.
 * MyWeightDao fills instances from cursor rows and reads the fields back when binding statements.
 */
package com.garbera.mq.data.dao;

import java.util.Date;

/**
 * Entity mapped to table MY_WEIGHT.
 */
public class MyWeight {

    /**
     * Primary key. MyWeightDao uses it as the entity key, and its column is NOT NULL, so it must
     * be set before insert.
     */
    private String uuid;
    private String _id;
    /**
     * Kept as text rather than a number, both here and in the WEIGHT column.
     */
    private String weight;
    private String date_key;
    /**
     * created_at and update_at are stored as epoch milliseconds and come back as new Date objects.
     */
    private Date created_at;
    private Date update_at;
    private Integer asynStatus;
    private String userId;
    private Integer failCount;

    public MyWeight() {
    }

    /**
     * Key-only constructor; all other fields stay null.
     */
    public MyWeight(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Parameter order matches the column order that MyWeightDao reads, with uuid first and
     * failCount last.
     */
    public MyWeight(String uuid, String _id, String weight, String date_key, Date created_at, Date update_at, Integer asynStatus, String userId, Integer failCount) {
        this.uuid = uuid;
        this._id = _id;
        this.weight = weight;
        this.date_key = date_key;
        this.created_at = created_at;
        this.update_at = update_at;
        this.asynStatus = asynStatus;
        this.userId = userId;
        this.failCount = failCount;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDate_key() {
        return date_key;
    }

    public void setDate_key(String date_key) {
        this.date_key = date_key;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Date getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(Date update_at) {
        this.update_at = update_at;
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

    public Integer getFailCount() {
        return failCount;
    }

    public void setFailCount(Integer failCount) {
        this.failCount = failCount;
    }

}
