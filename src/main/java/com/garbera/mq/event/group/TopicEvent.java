/*
 * Pairs an action string with one of a topic id, a Topic or a topicActivity flag, each set by its
 * own constructor; fields that constructor does not set stay null or false.
 */
package com.garbera.mq.event.group;

import com.garbera.mq.data.model.Topic;

public class TopicEvent {

    private String action;

    private Topic topic;

    private String topicId;
    /**
     * False unless the boolean constructor or setIsTopicActivity sets it, so the id and Topic
     * forms also read as false.
     */
    private boolean topicActivity;

    public TopicEvent(String action, String topicId) {
        this.action = action;
        this.topicId = topicId;
    }

    public TopicEvent(String action, boolean topicActivity){
        this.action = action;
        this.topicActivity = topicActivity;
    }

    public boolean isTopicActivity() {
        return topicActivity;
    }

    public void setIsTopicActivity(boolean topicActivity) {
        this.topicActivity = topicActivity;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * Topic form; topicId stays null even though a Topic is given.
     */
    public TopicEvent(String action, Topic topic) {
        this.action = action;
        this.topic = topic;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }
}
