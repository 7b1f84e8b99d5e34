/*
 * Holds one PEDOMETER row: synced and unsynced step counts for a date string and a user id, keyed
 * by a Long _id, plus a display date kept only in memory. getSyncSteps and getUnSyncSteps unbox
 * the counts and read null as zero, so callers can add them without null checks.
 */
package com.garbera.mq.data.dao;

/**
 * Entity mapped to table PEDOMETER.
 */
public class Pedometer {

    private Long _id;
    private Integer step_num_syn;
    private Integer step_num_unsyn;
    private String date;
    private String userId;

    /**
     * Display form of date, set by the screens; not a column.
     */
    private String dateNeedtoShow;

    public Pedometer() {
    }

    public Pedometer(Long _id) {
        this._id = _id;
    }

    /**
     * Arguments are stored as given; null counts stay null here and only become 0 through the int
     * getters.
     */
    public Pedometer(Long _id, Integer step_num_syn, Integer step_num_unsyn, String date, String userId) {
        this._id = _id;
        this.step_num_syn = step_num_syn;
        this.step_num_unsyn = step_num_unsyn;
        this.date = date;
        this.userId = userId;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getStep_num_syn() {
        return step_num_syn;
    }

    public void setStep_num_syn(Integer step_num_syn) {
        this.step_num_syn = step_num_syn;
    }

    public Integer getStep_num_unsyn() {
        return step_num_unsyn;
    }

    public void setStep_num_unsyn(Integer step_num_unsyn) {
        this.step_num_unsyn = step_num_unsyn;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDateNeedtoShow() {
        return dateNeedtoShow;
    }

    public void setDateNeedtoShow(String dateNeedtoShow) {
        this.dateNeedtoShow = dateNeedtoShow;
    }

    /** Synced steps, 0 when none are stored. */
    public int getSyncSteps() {
        // Unboxes the Integer and turns null into 0. For example, with 1200 synced steps and null
        // unsynced steps, getSyncSteps() + getUnSyncSteps() is 1200.
        return step_num_syn == null ? 0 : step_num_syn;
    }

    /** Steps not yet synced, 0 when none are stored. */
    public int getUnSyncSteps() {
        return step_num_unsyn == null ? 0 : step_num_unsyn;
    }

}
