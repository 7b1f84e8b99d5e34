package com.garbera.mq.data.dao;

/**
 * Entity mapped to table INSIDE_USER.
 */
public class InsideUser {

    /**
     * The key is text, not generated, and the table rejects a null one, so it must be set before
     * insert.
     */
    private String _id;
    private String uid;
    private String pwd;

    public InsideUser() {
    }

    public InsideUser(String _id) {
        this._id = _id;
    }

    public InsideUser(String _id, String uid, String pwd) {
        this._id = _id;
        this.uid = uid;
        this.pwd = pwd;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

}
