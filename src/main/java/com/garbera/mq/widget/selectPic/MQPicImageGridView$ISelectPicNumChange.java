package com.garbera.mq.widget.selectPic;

/**
 * Receives the total image count that PicAdapter passes after addData.
 */
public interface MQPicImageGridView$ISelectPicNumChange {
    /**
     *
     * @param nums size
     */
    void onNumChange(int nums);
}
