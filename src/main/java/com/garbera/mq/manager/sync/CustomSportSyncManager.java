/*
 * Posts locally unsynced custom sports to the server and sends the ids of locally deleted sports,
 * then reports when both jobs are done. postCustomSport resets the shared counters and sends one
 * create request per sport, except for those written off for repeated failures. checkSyncFinished
 * calls the stored callback once syncedCount equals totalCount and deleting is no longer flagged.
 * Downloading runs under its own flag.
 */
package com.garbera.mq.manager.sync;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.data.datasource.CustomSportDB;
import com.garbera.mq.data.net.SportsNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.base.ILocalCallback;

import java.util.ArrayList;

import unnamed.CustomSportDeleteCallback;
import unnamed.CustomSportDownloadCallback;
import unnamed.CustomSportUpdateCallback;

public class CustomSportSyncManager {

    public static boolean isCSPosting = false; // prevent from posting repeatedly
    public static boolean isCSDowning = false; // prevent from downloading repeatedly
    public static boolean isCSDeleting = false; // prevent from deletion repeatedly
    /**
     * Replaced by each call that gets past the guard, so only the latest caller is notified.
     */
    private static ILocalCallback<Void> callback;
    private static int syncedCount = 0, totalCount = 0; // The count of synchronized custom sport and the total number to synchronize
    private static CallBackListener deleteCallback = new CustomSportDeleteCallback();
    public static int nextSyncIndex(){
        // Returns the count before incrementing it; a caller that then calls onSportSynced gets
        // the completion check run on the new value.
        return syncedCount++;
    }

    public static void onSportSynced() {
        checkSyncFinished();
    }

    public static void postCustomSport(ILocalCallback<Void> cb) {
        // A round still marked as running makes the call return without ever calling cb.
        if (isCSPosting || isCSDeleting) {
            return;
        }

        callback = cb;

        isCSPosting = true;
        // Set before the loop so that checkSyncFinished, when reached for written-off sports,
        // cannot fire the callback before the deletion step has run.
        isCSDeleting = true;
        syncedCount = 0;
        totalCount = 0;

        ArrayList<CustomSport> allCS = CustomSportDB.getUnsynCustomSport();
        if (allCS != null && allCS.size() > 0) {
            totalCount = allCS.size();
            for (CustomSport s : allCS) {
                // Sports at ten or more failures get status 4 and count as done without any
                // request; for example, two of two such sports end posting inside the loop.
                if (s.getFailCount() >= 10) {
                    // avoid meaningless synchronizing when fail counting reach the threshold
                    s.setAsynStatus(4);
                    CustomSportDB.insertOrUpdate(s);

                    syncedCount++;
                    checkSyncFinished();
                } else {

                    JsonObject sportObj = new JsonObject();
                    sportObj.addProperty("name", s.getName());
                    sportObj.addProperty("calory", s.getCalory());
                    // The local _id goes to the server as uniqueId.
                    sportObj.addProperty("uniqueId", s.get_id());
                    SportsNet.getInstance().createNewSport(sportObj, new CustomSportUpdateCallback(s));
                }
            }
        } else {
            isCSPosting = false;
        }

        String delCusSportIds = PrefManager.getInstance().get().getString("delete_cust_sport_id", ""); // the custom sport ID to be deleted
        if (!StringUtil.isNullOrEmpty(delCusSportIds)) {
            // Empty entries are dropped; if none remain, the request is still sent, with no ids
            // key.
            String[] delIds = delCusSportIds.split(",");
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
            SportsNet.getInstance().deleteCustomSport(paramObj, deleteCallback);
        } else {
            isCSDeleting = false;
        }

        if (!isCSPosting && !isCSDeleting && callback != null) {
            callback.onSucceed(null); // callback immediately when nothing to post
        }
    }



    private static void checkSyncFinished() {
        LogUtils.LOGE("syn", "syncout=" + syncedCount + ",totalCout=" + totalCount);
        // Only an exact match ends posting, and the callback also needs isCSDeleting to be false.
        if (syncedCount == totalCount) {
            isCSPosting = false;
            if (!isCSPosting && !isCSDeleting && callback != null) {
                callback.onSucceed(null); // after all custom sport posting and deleting the callback success
            }
        }
    }

    public static void downLoadCustomSport() {
        // Nothing in this class resets isCSDowning, so later calls return at once until it is set
        // false again.
        if (isCSDowning) {
            return;
        }
        isCSDowning = true;
        SportsNet.getInstance().getCustomSport(new CustomSportDownloadCallback());
    }
}
