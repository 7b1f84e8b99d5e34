/*
 * Handles the mission category reply for AllFragment. On result 1 it stores the raw message JSON
 * in MainActivity's static string. If the fragment is resumed, it parses that string into
 * fragment.missionCategory and sends handler message 1. Otherwise it sets AllFragment's
 * need-refresh flag, so the update waits until the fragment becomes active.
 */
package unnamed;

import android.util.Log;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.fragment.mission.AllFragment;

/**
 * net callback to handle the response of mission data for category
 */
public class MissionCategoryCallBack extends CallBack {
    final AllFragment fragment;

    public MissionCategoryCallBack(AllFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void parse(JsonObject response) {

        int result = response.get("result").getAsInt();
        Log.d("aaa", "aaa:接口返回");
        if(result == 1){
            /** 将字符串 数据 在这放一份 */
            MainActivity.missionCategoryString = response.get("message").toString();
            if(AllFragment.isResumed(fragment)){
                /** callback之后，Resumed状态为true，直接刷新UI */
                Log.d("aaa", "aaa:正常刷新");
                fragment.missionCategory = AllFragment.getGson(fragment).fromJson(MainActivity.missionCategoryString, new MissionCategoryTypeToken(this).getType());
                if(fragment.missionCategory !=null) {
                    fragment.handler.sendEmptyMessage(1);
                }
            }else{
                /** callback之后，Resumed状态为false，等fragment激活后刷新UI */
                Log.d("aaa", "aaa:推迟刷新");
                AllFragment.setNeedRefresh(true);
            }
        }
    }
}
