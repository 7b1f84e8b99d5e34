/*
 * Holds one photo URL string for a DynamicDiary's photo list.
 */
package com.garbera.mq.data.model.dynamicmodels;

public class DynamicPhoto {
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
