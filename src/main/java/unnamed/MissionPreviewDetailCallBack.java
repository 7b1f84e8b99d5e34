/*
 * Fills the preview screen from the server's mission detail reply. On result 1 it parses the
 * message into a Mission through a Gson type token and stores it on the activity. If parsing gave
 * a mission, it loads the cover image and writes the title, user count, diary count and method
 * into their views. On result 2 it toasts the server's message.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.mission.MissionPriviewActivity;

import java.lang.reflect.Type;

public class MissionPreviewDetailCallBack extends CallBack {
    final MissionPriviewActivity activity;

    public MissionPreviewDetailCallBack(MissionPriviewActivity missionPriviewActivity) {
        this.activity=missionPriviewActivity;
    }

    @Override
    public void parse(JsonObject json_msg) {
        int result = json_msg.get("result").getAsInt();
        if (result == 1) {
            // The TypeToken subclass supplies the Mission type that Gson needs to build the
            // object.
            Type type = new MissionPreviewDetailTypeToken(this).getType();
            activity.setMission(activity,(Mission) activity.getGson(activity).fromJson(
                    json_msg.get("message"), type));
            // If parsing gives null, the stored mission becomes null and the views keep their
            // earlier content.
            if (activity.getMission(activity)!=null) {
                ImageLoaderManager.getInstance().disPlayMissionDefaultImage(activity.getCoverImageView(activity),activity.getMission(activity).getCover());
                activity.getTitleView(activity).setText(activity.getMission(activity).getTitle());
                // The title is also kept on the activity, where the add-mission listener reads it
                // through getMissionTitle for the dialog.
                activity.setMissionTitle(activity,activity.getMission(activity).getTitle());

                // Concatenating with an empty string turns the numeric counts into text for
                // setText.
                activity.getTotalUsersView(activity).setText("" + activity.getMission(activity).getTotalUsers());
                activity.getDiariesCountView(activity).setText("" + activity.getMission(activity).getDiariescnt());
                activity.getMethodView(activity).setText(activity.getMission(activity).getMethod());
            }

        } else if (result == 2) {// failed
            String msg = json_msg.get("message").getAsString();
            if(msg!=null){
                UIUtils.showToast(activity,msg);
            }

        }
    }
}
