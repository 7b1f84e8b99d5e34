/*
 * Sets the score screen's address-not-set flag from the server's unFinished value and then redraws
 * the badge; a result other than 1 changes nothing after the base parse.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.score.ScoreActivity;

public class ScoreActivityTaskCallBack extends CallBack {
    final ScoreActivity activity;

    public ScoreActivityTaskCallBack(final ScoreActivity aThis) {
        activity = aThis;
    }

    @Override
    public void parse(JsonObject json) {
        // The base parse runs first, before this class reads the reply.
        super.parse(json);
        int result ;
        result=json.get("result").getAsInt();
        //解析
        if(result==1){
            //获取message
            JsonObject jsonObject = json.get("message").getAsJsonObject();
            int unFinished=jsonObject.get("unFinished").getAsInt();
            // Only an unFinished of exactly 1 sets the flag; 0 or any other number clears it.
            ScoreActivity.setAddressNotSet(this.activity, unFinished == 1);
            ScoreActivity.callRefreshNewBadge(this.activity);
        }
    }

    @Override
    public void handleError(VolleyError volleyError, String tag){
        super.handleError(volleyError,tag);
        // A failed request clears the flag before the badge is redrawn.
        ScoreActivity.setAddressNotSet(this.activity, false);
        ScoreActivity.callRefreshNewBadge(this.activity);
    }
}
