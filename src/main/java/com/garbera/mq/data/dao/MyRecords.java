/*
 * Holds the values of one MY_RECORDS row as plain fields with getters and setters, with no logic
 * of its own. MyRecordsDao builds instances from cursor rows and reads the fields back when
 * binding statements.
 */
package com.garbera.mq.data.dao;

import java.util.Date;

/**
 * Entity mapped to table MY_RECORDS.
 */
public class MyRecords {

    /**
     * Primary key of the row. MyRecordsDao uses it as the entity key, and the table declares it
     * NOT NULL, so it must be set before insert.
     */
    private String uuid;
    private String _id;
    private Integer takeIn;
    private Integer consume;
    private String date_key;
    /**
     * Stored in the table as epoch milliseconds and rebuilt as a new Date when read, as is
     * updated_at.
     */
    private Date created_at;
    private Date updated_at;
    private Integer asynStatus;
    private String userId;

    public MyRecords() {
    }

    /**
     * Key-only constructor; every other field stays null until it is set.
     */
    public MyRecords(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Argument order matches the column order that MyRecordsDao reads, with uuid first and userId
     * last.
     */
    public MyRecords(String uuid, String _id, Integer takeIn, Integer consume, String date_key, Date created_at, Date updated_at, Integer asynStatus, String userId) {
        this.uuid = uuid;
        this._id = _id;
        this.takeIn = takeIn;
        this.consume = consume;
        this.date_key = date_key;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.asynStatus = asynStatus;
        this.userId = userId;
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

    public Integer getTakeIn() {
        return takeIn;
    }

    public void setTakeIn(Integer takeIn) {
        this.takeIn = takeIn;
    }

    public Integer getConsume() {
        return consume;
    }

    public void setConsume(Integer consume) {
        this.consume = consume;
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

    public Date getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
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
