/*
 * Holds a text id, a first position, a size and an optional type. The two int fields default to 0
 * when not set, while type stays null unless the four-argument constructor or setType provides it.
 */
package com.garbera.mq.data.dao;

/**
 * Entity mapped to table TOPIC_MEMORY_LOCATION.
 */
public class TopicMemoryLocation {

    private String _id;
    /**
     * A primitive int, so it is 0 rather than null when a constructor does not set it.
     */
    private int firstPosition;
    private int size;
    private Integer type;

    public TopicMemoryLocation() {
    }

    public TopicMemoryLocation(String _id) {
        this._id = _id;
    }

    public TopicMemoryLocation(String _id, int firstPosition, int size, Integer type) {
        this._id = _id;
        this.firstPosition = firstPosition;
        this.size = size;
        this.type = type;
    }

    /**
     * Leaves type null; only the four-argument constructor or setType assigns it.
     */
    public TopicMemoryLocation(String _id, int firstPosition, int size) {
        this._id = _id;
        this.firstPosition = firstPosition;
        this.size = size;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
