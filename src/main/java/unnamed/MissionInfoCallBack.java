/*
 * For result code 1, stores the parsed Mission on the activity, copies its diary count, posts an
 * UPDATE MissionEvent on the default EventBus and refreshes the count label. Other result codes
 * are ignored.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MissionEvent;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.view.activity.diary.MissionDiaryActivity;

import de.greenrobot.event.EventBus;

public class MissionInfoCallBack extends CallBack {
    final MissionDiaryActivity activity;

    public MissionInfoCallBack(MissionDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parse(JsonObject result) {
        int code = result.get("result").getAsInt();
        if (code == 1) {
            JsonElement json = result.get("message");
            // MissionTypeToken supplies the Mission type that Gson parses into.
            MissionDiaryActivity.setMission(activity, (Mission) activity.gson.fromJson(json, new MissionTypeToken(this).getType()));
            // When no mission is produced, everything after parsing is skipped and the previous
            // count stays.
            if (MissionDiaryActivity.getMission2(activity) != null) {
                MissionDiaryActivity.setDiaryCount(activity, MissionDiaryActivity.getMission2(activity).getDiariescnt());
                EventBus.getDefault().post(new MissionEvent(MqEvents.UPDATE, MissionDiaryActivity.getMission2(activity)));
                // The label may not exist yet; the stored count is set either way.
                if (MissionDiaryActivity.getDiaryCountView(activity) != null) {
                    MissionDiaryActivity.getDiaryCountView(activity).setText("" + MissionDiaryActivity.getDiaryCount(activity));
                }
            }
        }
    }
}
