/*
 * Handles the reply to the request that marks a task done. On result 1 it toggles the changed
 * flag, reads the degree, refreshes the user mission and opens the done screen with the mission
 * data and a default diary text. It then switches the status view to its completed look. On result
 * 2 it shows the server message as a toast.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.mission.MissionDetailActivity;
import com.garbera.mq.view.activity.mission.MissionDoneActivity;

public class MissionDetailDoneCallBack extends CallBack {
    final MissionDetailActivity activity;

    public MissionDetailDoneCallBack(MissionDetailActivity missiondetailactivity) {
        activity = missiondetailactivity;
    }

    @Override
    public void parse(JsonObject jsonobject) {
        int i = jsonobject.get("result").getAsInt();
        if(i == 1) {
            // The flag is toggled rather than set; the back handler returns the new status only
            // while it is true.
            MissionDetailActivity.setChanged(activity, !MissionDetailActivity.isChanged(activity));
            int j = jsonobject.getAsJsonObject("message").get("degree").getAsInt();
            MissionNet.getInstance().getUserMission(MissionDetailActivity.getMissionId(activity), MissionDetailActivity.getRefreshCallback(activity));
            Intent intent = new Intent(activity, MissionDoneActivity.class);
            intent.putExtra("mission_id", MissionDetailActivity.getMissionCode(activity));
            intent.putExtra("degree", j);
            intent.putExtra("day", MissionDetailActivity.getDay(activity));
            intent.putExtra("mission_title", MissionDetailActivity.getUserMission(activity).getTitle());
            intent.putExtra("umission_id", MissionDetailActivity.getUserMission(activity).get_id());
            intent.putExtra("task_id", MissionDetailActivity.getTaskCode(activity));
            intent.putExtra("diariescnt", MissionDetailActivity.getProgress(activity));
            intent.putExtra("id", MissionDetailActivity.getTaskId(activity));
            String s = MissionDetailActivity.getMissionTask(activity).getTodo();
            if(MissionDetailActivity.getShareTitle(activity) != null) {
                s = (new StringBuilder()).append(s).append("(").append(MissionDetailActivity.getShareTitle(activity)).append(")").toString();
            }
            intent.putExtra("default_diary", s);
            activity.startActivity(intent);
            // Status 1 stops the complete listener from offering the dialog again.
            MissionDetailActivity.setStatus(activity, 1);
            MissionDetailActivity.getStatusView(activity).setText("\u4efb\u52a1\u5df2\u5b8c\u6210");
            // setBackground exists only from API 16, so older devices use setBackgroundDrawable
            // with the same drawable.
            if(Build.VERSION.SDK_INT < 16) {
                MissionDetailActivity.getStatusView(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.pic_c3));
            } else {
                MissionDetailActivity.getStatusView(activity).setBackground(activity.getResources().getDrawable(R.drawable.pic_c3));
            }
        } else if(i == 2) {
            String s1 = jsonobject.get("message").getAsString();
            if(s1 != null) {
                UIUtils.showToast(activity, s1);
            }
        }
    }
}
