package com.garbera.mq.widget.selectPic;

/**
 * Receives the "all_path" array in place of the default upload.
 */
public interface BaseSelectPicActivityR$IGetPicLisenter {
    /**
     * 获取picPath 返回地址
     * @param paths
     */
    void onGetPic(String[] paths);
}
