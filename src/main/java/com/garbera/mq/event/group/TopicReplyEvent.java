/*
 * Pairs an action string with a topic reply, given as a reply id (optionally with its topic id) or
 * as a full TopicReply; fields that are not set stay null.
 */
package com.garbera.mq.event.group;

import com.garbera.mq.data.model.TopicReply;

public class TopicReplyEvent {
    private String action;

    private String replyId;

    private TopicReply reply;
    private String topicId;

    /**
     * Two-argument id form leaves topicId null, unlike the three-argument form.
     */
    public TopicReplyEvent(String action, String replyId) {
        this.action = action;
        this.replyId = replyId;
    }

    public TopicReplyEvent(String action, String replyId, String topicId) {
        this.action = action;
        this.replyId = replyId;
        this.topicId = topicId;
    }

    /**
     * TopicReply form leaves both replyId and topicId null.
     */
    public TopicReplyEvent(String action, TopicReply reply) {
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

    public TopicReply getReply() {
        return reply;
    }

    public void setReply(TopicReply reply) {
        this.reply = reply;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
