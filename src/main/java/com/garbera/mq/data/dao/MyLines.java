/*
 * Plain data holder for one set of body measurements of a user, whose fields MyLinesDao reads and
 * writes in the column order of the MY_LINES table. Every field has a nullable type so an unset
 * value is stored as SQL NULL, though the DAO needs uuid, date_key and userId to be non-null.
 */
package com.garbera.mq.data.dao;

public class MyLines {

    /**
     * Primary key of the row; MyLinesDao uses it as the entity key and never takes the key from
     * the SQLite row id.
     */
    private String uuid;
    private String _id;
    /**
     * Float wrappers let a missing measurement stay null; the DAO writes these to REAL columns.
     */
    private Float chestLine;
    private Float waistLine;
    private Float hipLine;
    private Float armLine;
    private Float thighLine;
    private Float shankLine;
    private String date_key;
    /**
     * created_at and updated_at are persisted as epoch milliseconds.
     */
    private java.util.Date created_at;
    private java.util.Date updated_at;
    private Integer asynStatus;
    private String userId;
    private Integer failCount;

    public MyLines() {
    }

    /**
     * Sets only the key, so date_key and userId stay null and must be set before the DAO can store
     * this object.
     */
    public MyLines(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Parameter order matches the table columns because MyLinesDao.readEntity passes cursor values
     * positionally; reordering parameters of the same type here would silently swap fields.
     */
    public MyLines(String uuid, String _id, Float chestLine, Float waistLine, Float hipLine, Float armLine, Float thighLine, Float shankLine, String date_key, java.util.Date created_at, java.util.Date updated_at, Integer asynStatus, String userId, Integer failCount) {
        this.uuid = uuid;
        this._id = _id;
        this.chestLine = chestLine;
        this.waistLine = waistLine;
        this.hipLine = hipLine;
        this.armLine = armLine;
        this.thighLine = thighLine;
        this.shankLine = shankLine;
        this.date_key = date_key;
        this.created_at = created_at;
        this.updated_at = updated_at;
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

    public Float getChestLine() {
        return chestLine;
    }

    public void setChestLine(Float chestLine) {
        this.chestLine = chestLine;
    }

    public Float getWaistLine() {
        return waistLine;
    }

    public void setWaistLine(Float waistLine) {
        this.waistLine = waistLine;
    }

    public Float getHipLine() {
        return hipLine;
    }

    public void setHipLine(Float hipLine) {
        this.hipLine = hipLine;
    }

    public Float getArmLine() {
        return armLine;
    }

    public void setArmLine(Float armLine) {
        this.armLine = armLine;
    }

    public Float getThighLine() {
        return thighLine;
    }

    public void setThighLine(Float thighLine) {
        this.thighLine = thighLine;
    }

    public Float getShankLine() {
        return shankLine;
    }

    public void setShankLine(Float shankLine) {
        this.shankLine = shankLine;
    }

    public String getDate_key() {
        return date_key;
    }

    public void setDate_key(String date_key) {
        this.date_key = date_key;
    }

    public java.util.Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(java.util.Date created_at) {
        this.created_at = created_at;
    }

    public java.util.Date getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(java.util.Date updated_at) {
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

    public Integer getFailCount() {
        return failCount;
    }

    public void setFailCount(Integer failCount) {
        this.failCount = failCount;
    }

}
