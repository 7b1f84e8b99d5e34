/*
 * Carries one CustomGallery; the empty constructor leaves it null until setCustomGallery supplies
 * one, so readers should expect null.
 */
package com.garbera.mq.event.gallery;

import com.garbera.mq.data.model.CustomGallery;

public class SelectImageEvent {

    private CustomGallery customGallery;

    public CustomGallery getCustomGallery() {
        return customGallery;
    }

    public void setCustomGallery(CustomGallery customGallery) {
        this.customGallery = customGallery;
    }

    public SelectImageEvent(CustomGallery customGallery) {
        this.customGallery = customGallery;
    }

    public SelectImageEvent() {
    }
}
