/*
 * Holds a single text id and serves as the in-memory form of one TIP row.
 */
package com.garbera.mq.data.dao;

/**
 * Entity mapped to table TIP.
 */
public class Tip {

    private String _id;

    public Tip() {
    }

    public Tip(String _id) {
        this._id = _id;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

}
