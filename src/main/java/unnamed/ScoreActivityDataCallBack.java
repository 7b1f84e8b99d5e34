/*
 * Handles the server reply for the score screen. On a result of 1 it reads sign-in data, the total
 * score and today's tasks from the message object and pushes them into the activity's lists,
 * adapter and views. Task rows are first deserialized into the activity's score list, then
 * filtered into the mission list, then saved locally. On a network error it replays the reply
 * cached under the request tag, or shows the tip layout when there is none.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.dao.TodayScore;
import com.garbera.mq.data.datasource.TodayScoreDB;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.score.ScoreActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ScoreActivityDataCallBack extends CallBack {
    final ScoreActivity activity;

    public ScoreActivityDataCallBack(final ScoreActivity aThis) {
        activity = aThis;
    }

    @Override
    public void parseOK(JsonObject json) {
        int result ;
        result=json.get("result").getAsInt();
        //解析
        if(result==1){
            //获取message
            JsonObject jsonObject = json.get("message").getAsJsonObject();

            //签到次数
            int signInCount  =0;
            // signInCount stays 0 when the key is absent, and that 0 is what showSignDays
            // receives.
            if(jsonObject.get("signInCount")!=null)
                signInCount=jsonObject.get("signInCount").getAsInt();

            //根据签到天数显示报名的签到状态
            if(jsonObject.get("signInScore")!=null){
                // The token subclass captures ArrayList<String> so Gson can build a typed list
                // from the JSON array.
                Type listType = new StringListTypeToken(this).getType();
                ArrayList<String> sighInData=new Gson().fromJson(jsonObject.get("signInScore").getAsJsonArray(),listType);
                if(sighInData!=null){
                    //先清空signdays
                    this.activity.signDays.clear();

                    //十六进制字符串转为int，空项记为0
                    for(int i=0;i<sighInData.size();i++){
                        // Each entry becomes one int, so signDays keeps the length and order of
                        // the array; null or empty strings count as 0.
                        if(sighInData.get(i)==null || sighInData.get(i).equals("")){
                            this.activity.signDays.add(0);
                        }else{
                            // Parsed as base 16, so "1f" gives 31 and "a" gives 10; a string that
                            // is not hex throws NumberFormatException out of this method.
                            int record94=Integer.valueOf(sighInData.get(i),16);

                            this.activity.signDays.add(record94);
                        }
                    }

                    //根据signdays显示签到
                    ScoreActivity.showSignDays(this.activity, signInCount, this.activity.signDays);
                }
            }
            //更新积分
            int score = jsonObject.get("score").getAsInt();
            // Zero and negative scores both show as "0".
            if (score > 0) {
                ScoreActivity.getScoreText(this.activity).setText(score + "");
            } else {
                ScoreActivity.getScoreText(this.activity).setText("0");
            }

            //解析今日任务
            JsonArray scoreJsonArray = jsonObject.get("todayscore").getAsJsonArray();
            // An empty task array leaves the mission list, the adapter and the local task table as
            // they were.
            if (scoreJsonArray != null && scoreJsonArray.size()>0) {
                Type listType = new TodayScoreListTypeToken2(this).getType();
                Gson gson = new Gson();
                ScoreActivity.setScoreList(this.activity, (ArrayList<TodayScore>) gson.fromJson(scoreJsonArray, listType));

                //过滤不可见项
                ScoreActivity.getMissionList(this.activity).clear();
                for (int j = 0; j < ScoreActivity.getScoreList(this.activity).size(); j++) {
                    // Only tasks whose visible field is the string "1" reach the mission list;
                    // null or any other value leaves the task out, but it is still saved below.
                    if(ScoreActivity.getScoreList(this.activity).get(j).getVisible()!=null &&
                            ScoreActivity.getScoreList(this.activity).get(j).getVisible().equals("1"))
                        ScoreActivity.getMissionList(this.activity).add(ScoreActivity.getScoreList(this.activity).get(j));
                }
                ScoreActivity.getMissionAdapter(this.activity).notifyDataSetChanged();
                this.activity.setListViewHeight(ScoreActivity.getMissionListView(this.activity));

                //更新本地任务数据
                TodayScoreDB.insertOrReplaceInTx(ScoreActivity.getScoreList(this.activity));
            }

            ScoreActivity.getLoadingView(this.activity).stop();
        }
    }

    @Override
    public void handleError(VolleyError volleyError, String tag){
        // The loading view is stopped before any fallback, so it also stops when no cached copy
        // exists.
        ScoreActivity.getLoadingView(this.activity).stop();

        BaseNet baseNet = BaseNet.getInstance();

        // The request tag is the key of the cached reply; a hit is handed to parse as if it had
        // come from the network.
        MqNetdata mqNetdata=MqApplication.getInstance().getDaoSession().getMqNetdataDao().load(tag);
        if (mqNetdata != null && mqNetdata.getJson_data() != null) {

            JsonObject jsonObject = baseNet.getGsonInstance().fromJson(mqNetdata.getJson_data(), JsonObject.class);
            if (jsonObject != null) {
                parse(jsonObject);
            }else{
                // Cache text that Gson turns into null gets the same empty-state view as a cache
                // miss.
                ScoreActivity.getContentScrollView(this.activity).setVisibility(View.GONE);
                ScoreActivity.getTipLayout(this.activity).setVisibility(View.VISIBLE);
            }

        }else{
            ScoreActivity.getContentScrollView(this.activity).setVisibility(View.GONE);
            ScoreActivity.getTipLayout(this.activity).setVisibility(View.VISIBLE);
        }
    }
}
