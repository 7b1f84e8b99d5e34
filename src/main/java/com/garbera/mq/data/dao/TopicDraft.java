/*
 * Holds one saved topic draft: a title, body, photos value and two related ids, keyed by a numeric
 * _id. The _id may be null until the draft is first inserted, after which TopicDraftDao writes the
 * generated row id into it. Every field is a nullable wrapper or String, so missing values come
 * back as null.
 */
package com.garbera.mq.data.dao;

/**
 * Entity mapped to table TOPIC_DRAFT.
 */
public class TopicDraft {

    /**
     * Null for a draft that has not been saved; set from the row id by TopicDraftDao after the
     * insert.
     */
    private Long _id;
    private String topicTitle;
    private String topicContent;
    /**
     * A single String value, stored as one TEXT column.
     */
    private String topicPhotos;
    private String groupId;
    private String todayTopicId;

    public TopicDraft() {
    }

    public TopicDraft(Long _id) {
        this._id = _id;
    }

    /**
     * Used when reading a row, with arguments in column order starting at _id.
     */
    public TopicDraft(Long _id, String topicTitle, String topicContent, String topicPhotos, String groupId, String todayTopicId) {
        this._id = _id;
        this.topicTitle = topicTitle;
        this.topicContent = topicContent;
        this.topicPhotos = topicPhotos;
        this.groupId = groupId;
        this.todayTopicId = todayTopicId;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public String getTopicPhotos() {
        return topicPhotos;
    }

    public void setTopicPhotos(String topicPhotos) {
        this.topicPhotos = topicPhotos;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTodayTopicId() {
        return todayTopicId;
    }

    public void setTodayTopicId(String todayTopicId) {
        this.todayTopicId = todayTopicId;
    }

}
