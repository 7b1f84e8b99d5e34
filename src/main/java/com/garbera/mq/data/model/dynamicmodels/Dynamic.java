/*
 * Plain data holder for one feed item. It ties together a DynamicUser, a DynamicDiary, a
 * DynamicTopic, lists of DynamicReply and DynamicRecommendUser, and an id, a creation time string,
 * an open flag, an integer type and text content. Every accessor reads or writes one field
 * directly with no checks, so a field stays null, false or 0 until it is set.
 */
package com.garbera.mq.data.model.dynamicmodels;

import java.util.ArrayList;

/**
 * 动态
 *
 */
public class Dynamic {

    private DynamicUser user;
    private DynamicDiary diary;
    private DynamicTopic topic;
    /**
     * The setter stores the caller's list reference and the getter returns that same list without
     * copying, so a change made through either is seen by every holder of the list.
     */
    private ArrayList<DynamicReply> reply;
    private String created_at;
    private String _id;
    /**
     * This flag is a boolean, while DynamicDiary keeps its own open flag as an int, so moving the
     * value between them needs a conversion.
     */
    private boolean isOpen;
    private int type;
    private ArrayList<DynamicRecommendUser> recommend;
    private String content;


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public DynamicDiary getDiary() {
        return diary;
    }

    public void setDiary(DynamicDiary diary) {
        this.diary = diary;
    }

    public DynamicTopic getTopic() {
        return topic;
    }

    public void setTopic(DynamicTopic topic) {
        this.topic = topic;
    }

    public DynamicUser getUser() {
        return user;
    }

    public void setUser(DynamicUser user) {
        this.user = user;
    }

    public void setReply(ArrayList<DynamicReply> reply) {
        this.reply = reply;
    }

    public ArrayList<DynamicReply> getReply() {
        return reply;
    }

    public ArrayList<DynamicRecommendUser> getRecommend() {
        return recommend;
    }

    public void setRecommend(ArrayList<DynamicRecommendUser> recommend) {
        this.recommend = recommend;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
