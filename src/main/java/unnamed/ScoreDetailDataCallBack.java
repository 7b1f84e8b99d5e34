/*
 * Loads pages of score history into the detail screen's list. A successful reply replaces or
 * extends the activity's score list, marks the list fully loaded when a page comes back short,
 * refreshes the adapter and, while the hasMore flag is set, caches the raw reply under the score
 * list URL. On error that cached reply is replayed, or the base handler runs, or an empty-state
 * tip is shown.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.Config;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.dao.TodayScore;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.group.score.ScoreDetailActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ScoreDetailDataCallBack extends CallBack {
    final ScoreDetailActivity activity;

    public ScoreDetailDataCallBack(final ScoreDetailActivity aThis) {
        activity = aThis;
    }

    @Override
    public void parseOK(JsonObject json) {
        int result ;
        result=json.get("result").getAsInt();
        //解析
        if(result==1){

            // A refresh or a set hasMore flag starts from an empty list; otherwise the new page is
            // appended to the rows already held.
            if(ScoreDetailActivity.isRefreshing(this.activity) || ScoreDetailActivity.hasMore(this.activity)){
                ScoreDetailActivity.getScoreList2(this.activity).clear();
            }

            ScoreDetailActivity.getSuperListView(this.activity).setVisibility(View.VISIBLE);
            ScoreDetailActivity.getTipLayout(this.activity).setVisibility(View.GONE);

            JsonArray scoreJsonArray = json.get("message").getAsJsonArray();
            if (scoreJsonArray != null) {
                Type listType = new ScoreDetailListTypeToken(this).getType();
                Gson gson = new Gson();
                ArrayList<TodayScore> currentList = (ArrayList<TodayScore>) gson.fromJson(scoreJsonArray, listType);
               //装载列表
                ScoreDetailActivity.getScoreList2(this.activity).addAll(currentList);

                // With a page size of 20, a page of 7 rows ends paging and hides the load-more
                // progress, while a full page of 20 leaves paging open.
                if (currentList.size() < ScoreDetailActivity.getPageSize(this.activity)) {
                    ScoreDetailActivity.setLoadingMore(this.activity, true);
                    ScoreDetailActivity.getSuperListView(this.activity).setIsAllDataLoad(true);
                    ScoreDetailActivity.getSuperListView(this.activity).hideMoreProgress();
                }
            }
        }

        //刷新适配器
        ScoreDetailActivity.getMissionAdapter(this.activity).notifyDataSetChanged();
        // The adapter refresh and this reset run for every reply, whatever its result.
        ScoreDetailActivity.setRefreshing(this.activity, false);

        //更新本地数据库
        if(ScoreDetailActivity.hasMore(this.activity)){
            // Clearing the flag here means only the reply that arrives while it is set gets
            // cached.
            ScoreDetailActivity.setHasMore(this.activity, false);
            // The cache key is the fixed score list URL, not the request tag, and handleError
            // below reads it back with the same key.
            MqNetdata mqNetdata = new MqNetdata(Config.SERVERURL + "score/list", json.toString());
            MqApplication.getInstance().getDaoSession().insertOrReplace(mqNetdata);
        }

    }//end of parseOK

    @Override
    public void handleError(VolleyError volleyError, String tag){

        MqNetdata mqNetdata=MqApplication.getInstance().getDaoSession().
                getMqNetdataDao().load(Config.SERVERURL + "score/list");
        // Replaying the cache is chosen only while hasMore is set; the stored JSON is parsed here
        // and again for the replay.
        if(ScoreDetailActivity.hasMore(this.activity) && mqNetdata!=null && mqNetdata.getJson_data()!=null &&
           BaseNet.getInstance().getGsonInstance().fromJson(mqNetdata.getJson_data(), JsonObject.class)!=null){

            parse(BaseNet.getInstance().getGsonInstance().fromJson(mqNetdata.getJson_data(), JsonObject.class));
            // The flag is cleared after the replay, so a later error with the same cache goes to
            // the base handler instead.
            ScoreDetailActivity.setHasMore(this.activity, false);

            UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.score_load_done);
        }
        else if(mqNetdata!=null && mqNetdata.getJson_data()!=null &&
                BaseNet.getInstance().getGsonInstance().fromJson(mqNetdata.getJson_data(), JsonObject.class)!=null){
            // With a usable cache but hasMore unset, error handling is left to the base class.
            super.handleError(volleyError,tag);
        }
        else{
            // No usable cache: the list is hidden and the tip layout shown in its place.
            ScoreDetailActivity.getMissionAdapter(this.activity).notifyDataSetChanged();

            ScoreDetailActivity.getSuperListView(this.activity).setVisibility(View.GONE);
            ScoreDetailActivity.getTipLayout(this.activity).setVisibility(View.VISIBLE);
        }

    }
}
