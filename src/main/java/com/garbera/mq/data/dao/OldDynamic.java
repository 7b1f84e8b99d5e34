/*
 * Plain holder of four String values with getters and setters and no further logic; uuid can be
 * set on its own through the one-argument constructor.
 */
package com.garbera.mq.data.dao;

/**
 * Entity mapped to table OLD_DYNAMIC.
 */
public class OldDynamic {

    private String uuid;
    private String _id;
    private String say;
    private String date;

    public OldDynamic() {
    }

    public OldDynamic(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Arguments map one-to-one onto fields in the order uuid, _id, say, date; none of them is
     * checked or converted.
     */
    public OldDynamic(String uuid, String _id, String say, String date) {
        this.uuid = uuid;
        this._id = _id;
        this.say = say;
        this.date = date;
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

    public String getSay() {
        return say;
    }

    public void setSay(String say) {
        this.say = say;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
