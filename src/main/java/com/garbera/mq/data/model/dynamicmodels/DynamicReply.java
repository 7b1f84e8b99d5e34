/*
 * Plain data holder for one reply on a Dynamic: an id, a creation time string, the reply text and
 * two DynamicUser references, user and to.
 */
package com.garbera.mq.data.model.dynamicmodels;

public class DynamicReply {
    private String _id;
    private DynamicUser user;
    /**
     * Separate from user, and null until set, so code that reads it must handle a reply where it
     * was never filled in.
     */
    private DynamicUser to;
    private String created_at;
    private String content;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public DynamicUser getUser() {
        return user;
    }

    public void setUser(DynamicUser user) {
        this.user = user;
    }

    public DynamicUser getTo() {
        return to;
    }

    public void setTo(DynamicUser to) {
        this.to = to;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
