/*
 * Holds the settings for a bottom picker offering camera or album, bound to one of two activity
 * kinds chosen by constructor. Each build creates a listener handed this object itself, so it sees
 * whatever the fields hold when read through the static accessors.
 */
package com.garbera.mq.widget.selectPic;

import android.app.Dialog;

import com.garbera.mq.widget.dialog.BottomSelectDialog;

import unnamed.SelectPicOptionListener;
import unnamed.SelectPicOptionListenerR;

public class MQSelectPicDialog {

    /**
     * Each constructor sets only one of these two, leaving the other null; which one is set
     * decides the listener type.
     */
    private BaseSelectPicActivity activity;
    private BaseSelectPicActivityR activityR;
    private Dialog selectPicDialog;
    private boolean singlePic = false;
    /**
     * Both crop types start at 0 and are stored as given, with no range check.
     */
    private int takePhotoCropType = 0;
    private int albumCropType = 0;
    //当前张数
    private int currentPicNum;

    // Accessors used by the option listeners
    public static BaseSelectPicActivity getActivity(MQSelectPicDialog dialog) {
        return dialog.activity;
    }

    public static int getTakePhotoCropType(MQSelectPicDialog dialog) {
        return dialog.takePhotoCropType;
    }

    public static boolean isSinglePic(MQSelectPicDialog dialog) {
        return dialog.singlePic;
    }

    public static int getCurrentPicNum(MQSelectPicDialog dialog) {
        return dialog.currentPicNum;
    }

    public static int getAlbumCropType(MQSelectPicDialog dialog) {
        return dialog.albumCropType;
    }

    public static BaseSelectPicActivityR getActivityR(MQSelectPicDialog dialog) {
        return dialog.activityR;
    }

    public MQSelectPicDialog(BaseSelectPicActivity a) {
        this.activity = a;
    }

    public MQSelectPicDialog(BaseSelectPicActivityR ar) {
        this.activityR = ar;
    }

    /**
     * Builds a fresh dialog on every call, checking activity before activityR; if both are null,
     * nothing is built and this returns null.
     */
    public Dialog getSelectPicDialog() {
        String[] items = new String[]{"打开相机", "从相册中选择"};
        if (activity != null) {
            selectPicDialog = new BottomSelectDialog(activity, items, new SelectPicOptionListener(this));
        } else if (activityR != null) {
            selectPicDialog = new BottomSelectDialog(activityR, items, new SelectPicOptionListenerR(this));
        }
        return selectPicDialog;
    }

    public void setAlbumCropType(int albumCropType) {
        this.albumCropType = albumCropType;
    }

    public void setTakePhotoCropType(int takePhotoCropType) {
        this.takePhotoCropType = takePhotoCropType;
    }

    public void setSinglePic(boolean singlePic) {
        this.singlePic = singlePic;
    }

    /**
     * Stored unchanged; it stays 0 until set.
     */
    public void setCurrentPicNum(int currentPicNum) {
        this.currentPicNum = currentPicNum;
    }
}
