/*
 * Holds one stored highlight: an id, a start offset, a size, and the messageId that ties it to a
 * Message. It is a plain holder with getters and setters that HighLightModelDao reads and writes.
 */
package com.garbera.mq.data.dao;

/**
 * Entity mapped to table HIGH_LIGHT_MODEL.
 */
public class HighLightModel {

    /**
     * Null until the row is inserted, when HighLightModelDao copies the SQLite row id in; a null
     * id lets the table's AUTOINCREMENT key pick the value.
     */
    private Long id;
    private Integer offset;
    private Integer size;
    private String messageId;

    public HighLightModel() {
    }

    public HighLightModel(Long id) {
        this.id = id;
    }

    public HighLightModel(Long id, Integer offset, Integer size, String messageId) {
        this.id = id;
        this.offset = offset;
        this.size = size;
        this.messageId = messageId;
    }

    /**
     * A highlight of size characters from offset, not yet tied to a message.
     */
    public HighLightModel(Integer offset, Integer size) {
        this.offset = offset;
        this.size = size;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

}
