package com.garbera.mq.widget.selectPic;

/**
 * Receives the "all_path" array from the gallery result in place of the default upload.
 */
public interface BaseSelectPicActivity$IGetPicLisenter {
    /**
     * 获取picPath 返回地址
     * @param paths
     */
    void onGetPic(String[] paths);
}
