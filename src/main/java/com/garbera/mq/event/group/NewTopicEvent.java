/*
 * Pairs an action string with a Gson JsonArray, both passed to the only constructor.
 */
package com.garbera.mq.event.group;

import com.google.gson.JsonArray;

public class NewTopicEvent {
    private String action;

    /**
     * Holds the array reference passed in, so later changes to that JsonArray show through
     * getTopTopicArray.
     */
    private JsonArray topTopicArray;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public JsonArray getTopTopicArray() {
        return topTopicArray;
    }

    public void setTopTopicArray(JsonArray topTopicArray) {
        this.topTopicArray = topTopicArray;
    }

    public NewTopicEvent(JsonArray topTopicArray, String action) {
        this.topTopicArray = topTopicArray;
        this.action = action;
    }
}
