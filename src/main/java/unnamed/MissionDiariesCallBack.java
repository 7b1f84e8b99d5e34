/*
 * Handles a page of mission diaries loaded from a given offset. It binds the mission header, then
 * either marks the end of the list or appends the parsed diaries, and an offset of 0 replaces what
 * was shown. Result code 1 carries the data, code 2 carries a server message shown in a toast, and
 * any other code gives a generic error toast. On a network failure it either refreshes the adapter
 * and defers to the base callback or, with no connection, replaces the list with the error layout.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.helper.DiaryJsonHelper;
import com.garbera.mq.data.model.Diary;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.diary.MissionDiaryActivity;

public class MissionDiariesCallBack extends CallBack {
    final MissionDiaryActivity activity;
    /**
     * The page's starting offset, captured when the request is made; 0 marks a first load or a
     * reload.
     */
    final int offset;

    public MissionDiariesCallBack(MissionDiaryActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void parse(JsonObject result) {
        int code = result.get("result").getAsInt();
        if (code == 1) {
            JsonObject json = result.get("message").getAsJsonObject();
            JsonObject mission = json.get("mission").getAsJsonObject();
            JsonArray diaries = json.get("diaries").getAsJsonArray();
            // The header is bound before the empty-page check, so it updates even when no diaries
            // come back.
            MissionDiaryActivity.bindMissionHeader(activity, mission);
            // An empty page marks the end of the list and returns before anything is added; an
            // empty first page still clears the old list.
            if (diaries.size() == 0) {
                if (offset == 0)
                    MissionDiaryActivity.getDiaries(activity).clear();
                MissionDiaryActivity.setReachedEnd(activity, true);
                MissionDiaryActivity.getListView(activity).hideMoreProgress();
                MissionDiaryActivity.getDiaryAdapter(activity).notifyDataSetChanged();
                MissionDiaryActivity.updateEmptyState(activity);
                return;
            }

            if (offset == 0)
                MissionDiaryActivity.getDiaries(activity).clear();

            // Each element is cast to a JSON object and reshaped by DiaryJsonHelper.nestedDiary
            // before Gson maps it to a Diary.
            for (JsonElement e : diaries) {
                JsonObject diaryJson = (JsonObject) e;
                diaryJson = DiaryJsonHelper.nestedDiary(diaryJson);
                Diary diary = activity.gson.fromJson(diaryJson, Diary.class);
                // Every diary added here is marked as not recommended.
                diary.setIsRecommend(false);
                MissionDiaryActivity.getDiaries(activity).add(diary);
            }
            // Unlike the empty-page branch, this one leaves the end flag and the load-more
            // progress untouched.
            MissionDiaryActivity.updateEmptyState(activity);
            MissionDiaryActivity.getDiaryAdapter(activity).notifyDataSetChanged();
        } else if (code == 2) {
            String message = result.get("message").getAsString();
            UIUtils.showToast(activity, activity.getString(R.string.request_fail) + message);
        } else {
            UIUtils.showToast(activity, activity.getString(R.string.request_error));
        }
    }

    @Override
    public void handleError(VolleyError error, String errorMessage) {
        MissionDiaryActivity.getDiaryAdapter(activity).notifyDataSetChanged();
        super.handleError(error, errorMessage);
    }

    @Override
    public void handleErrorWithoutNet() {
        MissionDiaryActivity.getListView(activity).setVisibility(View.GONE);
        MissionDiaryActivity.getErrorLayout(activity).setVisibility(View.VISIBLE);
    }
}
