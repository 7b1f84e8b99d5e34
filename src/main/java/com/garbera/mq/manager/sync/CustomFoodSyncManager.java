/*
 * Uploads locally unsynced custom foods, sends the ids of locally deleted foods in one request,
 * and reports when both jobs are done. postCustomFood starts a round. Each food is either written
 * off, passed straight to createFoodOnServer, or has its images uploaded first. checkSyncFinished
 * compares syncedCount with totalCount and calls the stored callback only when both the posting
 * flag and the deleting flag are false. Downloading runs under its own flag.
 */
package com.garbera.mq.manager.sync;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.datasource.CustomFoodDB;
import com.garbera.mq.data.net.FoodsNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.manager.qiniu.QiniuUploadTool;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.base.ILocalCallback;

import java.util.ArrayList;

import unnamed.CustomFoodDeleteCallback;
import unnamed.CustomFoodDownloadCallback;
import unnamed.CustomFoodSyncCallback;
import unnamed.CustomFoodUploadCallback;

public class CustomFoodSyncManager {
    public static boolean isCFPosting = false; // prevent from posting repeatedly
    public static boolean isCFDowning = false; // prevent from downloading repeatedly
    public static boolean isCFDeleting = false; // prevent from deleting repeatedly
    /**
     * Callback for the current round; each call that gets past the guard replaces it, so only the
     * latest caller is notified.
     */
    private static ILocalCallback<Void> callback;
    private static int syncedCount = 0; // record for the number of synchronized custom food
    private static int totalCount = 0; // total number of custom food to synchronize
    private static CallBackListener deleteCallback = new CustomFoodDeleteCallback();
    /**
     * Returns the count before incrementing it; a caller that then calls onFoodSynced gets the
     * completion check run on the new value.
     */
    public static int nextSyncIndex() {
        return syncedCount++;
    }
    public static void postCustomFood(ILocalCallback<Void> cb) {
        // While either job of the previous round is still marked running, the call returns and cb
        // is never called.
        if (isCFPosting || isCFDeleting) {
            return;
        }

        callback = cb;

        isCFPosting = true;
        // Deleting is marked as running before the loop, so a checkSyncFinished call inside the
        // loop cannot fire the callback before the deletion step below has run.
        isCFDeleting = true;
        syncedCount = 0;
        totalCount = 0;

        ArrayList<CustomFood> allCF = CustomFoodDB.getUnsynCustomFood();
        if (allCF != null && allCF.size() > 0) {
            totalCount = allCF.size();
            for (CustomFood customFood : allCF) {
                // Example: three unsynced foods all at ten or more failures bring syncedCount to 3
                // inside the loop, which ends posting; the callback still waits for the deletion
                // step.
                if (customFood.getFailCount() >= 10) {
                    // avoid meaningless synchronizing when fail counting reach the threshold
                    customFood.setAsynStatus(4);
                    CustomFoodDB.insertOrUpdate(customFood);

                    syncedCount++;
                    checkSyncFinished();
                } else {
                    ArrayList<String> imgs = new ArrayList<String>();
                    if (!StringUtil.isNullOrEmpty(customFood.getImages())) {
                        // The images string is semicolon-separated, and createFoodOnServer writes
                        // it as "a;b;"; the empty piece after the last semicolon is dropped here.
                        String[] imagesStr = customFood.getImages().split(";");
                        for (String s : imagesStr) {
                            if (!StringUtil.isNullOrEmpty(s)) {
                                imgs.add(s);
                            }
                        }
                    }
                    if (imgs.size() > 0) { // upload images first when custom food contains images
                        QiniuUploadTool.upLoadMqImage(QiniuUploadTool.convertToMqImageByUris(imgs), new CustomFoodUploadCallback(customFood));

                    } else {
                        createFoodOnServer(null, customFood);
                    }
                }
            }
        } else {
            isCFPosting = false;
        }

        String delCusNormalFoodIds = PrefManager.getInstance().get().getString("delete_cust_food_id", ""); // deleting custom food ID
        if (!StringUtil.isNullOrEmpty(delCusNormalFoodIds)) {
            // The stored ids are comma-separated and empty entries are dropped; if none remain,
            // the request is still sent, with no ids key.
            String[] delIds = delCusNormalFoodIds.split(",");
            JsonObject paramObj = new JsonObject();
            JsonArray idsArr = new JsonArray();
            for (String id : delIds) {
                if(!StringUtil.isNullOrEmpty(id)){
                    idsArr.add(new JsonPrimitive(id));
                }
            }
            if (idsArr.size() > 0) {
                paramObj.add("ids", idsArr);
            }
            FoodsNet.getInstance().deleteCustomFood(paramObj, deleteCallback);
        } else {
            isCFDeleting = false;
        }

        if (!isCFPosting && !isCFDeleting && callback != null) {
            callback.onSucceed(null); // callback immediately when nothing to post
        }
    }

    /**
     * Sends the local _id as uniqueId. A non-empty urls list fills photos and builds a string that
     * ends in a semicolon, so URLs a and b give "a;b;". That string replaces the record's images
     * and is saved before the request.
     */
    private static void createFoodOnServer(ArrayList<MqImage> urls, CustomFood customFood) {
        JsonObject foodObj = new JsonObject();
        foodObj.addProperty("name", customFood.getName());
        foodObj.addProperty("calory", customFood.getTakeInCalory());
        foodObj.addProperty("num", customFood.getFoodNum());
        foodObj.addProperty("unit", customFood.getFoodUnit());
        foodObj.addProperty("uniqueId", customFood.get_id());

        StringBuilder imgUris = new StringBuilder();
        if (urls != null && urls.size() > 0) {
            JsonArray photos = new JsonArray();

            for (MqImage img : urls) {
                photos.add(new JsonPrimitive(img.getUrl()));

                imgUris.append(img.getUrl() + ";");
            }
            foodObj.add("photos", photos);
        }

        if (!imgUris.toString().equals("")) {
            customFood.setImages(imgUris.toString());
            CustomFoodDB.insertOrUpdate(customFood);
        }
        // Without a user and token, no request is sent for this food, and it is counted as done.
        if (MqHelper.hasUser() && MqHelper.hasToken()) {
            FoodsNet.getInstance().createNewFood(foodObj, new CustomFoodSyncCallback(customFood));
        } else {
            syncedCount++;
            checkSyncFinished();
        }
    }

    public static void onFoodSynced() {
        checkSyncFinished();
    }

    private static void checkSyncFinished() {
        LogUtils.LOGE("syn", "syncout=" + syncedCount + ",totalCout=" + totalCount);
        // Only an exact match ends posting; if deleting is still marked as running, the callback
        // is not called here.
        if (syncedCount == totalCount) {
            isCFPosting = false;
            if (!isCFPosting && !isCFDeleting && callback != null) {
                callback.onSucceed(null); // after all custom food posting and deleting then callback success
            }
            LogUtils.LOGE("syn", "同步自定义的食物完成");
        }
    }

    /**
     * Nothing in this class resets isCFDowning, so later calls return at once until it is set
     * false again.
     */
    public static void downLoadCustomFood() {
        if (isCFDowning) {
            return;
        }

        isCFDowning = true;
        FoodsNet.getInstance().getCustomFood(new CustomFoodDownloadCallback());
    }

    /**
     * @param urls the uploaded images of the food
     * @param customFood the food to create on the server
     */
    public static void submitFood(ArrayList<MqImage> urls, CustomFood customFood) {

        // A null or empty urls sends no photos and leaves the stored images unchanged.
        createFoodOnServer(urls, customFood);
    }
}
