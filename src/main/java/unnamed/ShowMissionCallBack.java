/*
 * Network callback for sending a mission post. It forwards each outcome to the static callback
 * from SendDynamicActivity.getSendCallBack when one is set. It clears that static reference after
 * parse and after the handleError overload taking a VolleyError. On the no-argument handleError it
 * also stores the mission with async status 3 through the app's DAO session.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.ShowMission;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.SendDynamicActivity;

public final class ShowMissionCallBack extends CallBack {
    final ShowMission mission;
    public ShowMissionCallBack(ShowMission mission){
        this.mission = mission;
    }
    @Override
    public void parseOK(JsonObject object){
        super.parseOK(object);
        // The static callback may be null, so every forward checks it first.
        if (SendDynamicActivity.getSendCallBack() != null) {
            SendDynamicActivity.getSendCallBack().parseOK(object);
        }
    }
    @Override
    public void handleError(){
        super.handleError();
        // With a null mission nothing is stored, but the send callback is still told of the error.
        if (mission != null) {
            // mark the mission as failed to sync
            mission.setAsynStatus(3);
            // insertOrReplace overwrites any stored row with the same key, so the new status
            // replaces the earlier copy.
            MqApplication.getInstance().getDaoSession().getShowMissionDao()
                    .insertOrReplace(mission);
        }
        if (SendDynamicActivity.getSendCallBack() != null) {
            SendDynamicActivity.getSendCallBack().handleError();
        }
    }

    @Override
    public void handleErrorWithoutNet() {
        if (SendDynamicActivity.getSendCallBack() != null) {
            SendDynamicActivity.getSendCallBack().handleErrorWithoutNet();
        }
    }

    @Override
    public void handleErrorTimeout() {
        if (SendDynamicActivity.getSendCallBack() != null) {
            SendDynamicActivity.getSendCallBack().handleErrorTimeout();
        }
    }

    /**
     * Net errors with an advise string are ignored, and nothing is forwarded to the send callback.
     */
    @Override
    public void handleNetError(String adviseStr){

    }
    @Override
    public void parse(JsonObject object) {
        super.parse(object);
        if (SendDynamicActivity.getSendCallBack() != null) {
            // After this, later forwards in this class find null and do nothing.
            SendDynamicActivity.setSendCallBack(null);
        }
    }

    @Override
    public void handleError(VolleyError volleyError, String request_uri) {
        super.handleError(volleyError,request_uri);
        if (SendDynamicActivity.getSendCallBack() != null) {
            SendDynamicActivity.setSendCallBack(null);
        }
    }
}
