/*
 * Pairs an action string with a reply, given either as its id or as a full Reply object.
 */
package com.garbera.mq.event;

import com.garbera.mq.data.model.Reply;

public class DiaryReplyEvent {

    private String action;

    private String replyId;

    private Reply reply;

    /**
     * Id form leaves reply null, while the other constructor leaves replyId null; the getter for
     * the unset one returns null.
     */
    public DiaryReplyEvent(String action, String replyId) {
        this.action = action;
        this.replyId = replyId;
    }

    public DiaryReplyEvent(String action, Reply reply) {
        this.action = action;
        this.reply = reply;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

}
