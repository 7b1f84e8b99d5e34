/*
 * Holds one row of USER_MESSAGE_AVOID: a userid key, an isOpen flag kept as an Integer, and begin
 * and end times kept as strings without parsing or checks. UserMessageAvoidDao fills it through
 * the constructors and setters and reads it through the getters.
 */
package com.garbera.mq.data.dao;

/**
 * Entity mapped to table USER_MESSAGE_AVOID.
 */
public class UserMessageAvoid {

    private String userid;
    private Integer isOpen;
    private String beginTime;
    private String endTime;

    public UserMessageAvoid() {
    }

    /**
     * Key-only constructor: isOpen, beginTime and endTime stay null, and they are stored as SQL
     * NULL if the object is saved this way.
     */
    public UserMessageAvoid(String userid) {
        this.userid = userid;
    }

    public UserMessageAvoid(String userid, Integer isOpen, String beginTime, String endTime) {
        this.userid = userid;
        this.isOpen = isOpen;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
