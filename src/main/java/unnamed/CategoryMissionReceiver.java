/*
 * Broadcast receiver for a CategoryFragment that reacts to four action strings. A mission-added
 * broadcast sets progress 1 on the matching mission in the fragment's list and sends handler
 * message 3. Login and logout both send message 1, and a task-state change is accepted but does
 * nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.view.fragment.mission.CategoryFragment;

import java.util.ArrayList;

/**
 * Custom receiver for mission adding and user login state
 */
public class CategoryMissionReceiver extends BroadcastReceiver{
    final CategoryFragment fragment;
    public CategoryMissionReceiver(CategoryFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent!=null){
            String action = intent.getAction();
            // Each non-null mission's id is compared with the mission_id extra; every match gets
            // progress 1 and its own message 3, so duplicate ids send more than one message.
            if (action.equals("action_mission_add")) {
                String missionId = intent.getStringExtra("mission_id");
                ArrayList<Mission> missions = CategoryFragment.getMissions(fragment);
                for(Mission mission : missions){
                    if(mission!=null){
                        if(mission.get_id().equals(missionId)) {
                            mission.setProgress(1);
                            fragment.handler.sendEmptyMessage(3);
                        }
                    }
                }
            }else if(action.equals("action_user_login")){    //用户登录
                fragment.handler.sendEmptyMessage(1);
            }else if(action.equals("action_user_logout")){    //用户登出
                fragment.handler.sendEmptyMessage(1);
            }else if(action.equals("action_taskstate_change")){    //任务状态被改变
            }
        }
    }
}
