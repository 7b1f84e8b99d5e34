/*
 * Shows the user's current score in the exchange screen's title bar. A result of 1 stores the
 * score on the activity and writes it beside the score icon; on a network error the reply cached
 * under the request tag is parsed the same way.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.score.ScoreExchangeActivity;

public class ScoreExchangeScoreCallBack extends CallBack {
    final ScoreExchangeActivity activity;

    public ScoreExchangeScoreCallBack(final ScoreExchangeActivity aThis) {
        activity = aThis;
    }

    @Override
    public void parse(JsonObject json) {
        int result ;
        result=json.get("result").getAsInt();
        //解析
        if(result==1){
            //获取message
            JsonObject jsonObject = json.get("message").getAsJsonObject();

            // The stored score is what the banner and product click listeners later pass on.
            ScoreExchangeActivity.setCurrentScore(this.activity, jsonObject.get("score").getAsInt());
            // Scores above zero show as their number; zero and negative values show "0".
            if (ScoreExchangeActivity.getCurrentScore(this.activity) > 0) {
                ScoreExchangeActivity.getTitleBar(this.activity).setRightTextAndPic(
                        ScoreExchangeActivity.getCurrentScore(this.activity) + "",R.drawable.score_icon);
            } else {
                ScoreExchangeActivity.getTitleBarRef(this.activity).setRightTextAndPic("0",R.drawable.score_icon);
            }
        }
    }

    @Override
    public void handleError(VolleyError volleyError, String tag){
        BaseNet baseNet = BaseNet.getInstance();
        MqNetdata mqNetdata=MqApplication.getInstance().getDaoSession().getMqNetdataDao().load(tag);
        if (mqNetdata != null && mqNetdata.getJson_data() != null) {
            // With no cache, or cache text that parses to null, the title bar keeps whatever it
            // showed before.
            JsonObject jsonObject = baseNet.getGsonInstance().fromJson(mqNetdata.getJson_data(), JsonObject.class);
            if (jsonObject != null) {
                parse(jsonObject);
            }
        }
    }
}
