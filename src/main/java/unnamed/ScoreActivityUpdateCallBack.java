/*
 * Decides whether the exchange badge shows by comparing the server's last update time with the one
 * stored when the exchange screen was last opened.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.group.score.ScoreActivity;

public class ScoreActivityUpdateCallBack extends CallBack {
    final ScoreActivity activity;

    public ScoreActivityUpdateCallBack(final ScoreActivity aThis) {
        activity = aThis;
    }

    @Override
    public void parse(JsonObject json) {
        int result ;
        result=json.get("result").getAsInt();
        if(result==1){
            JsonObject jsonObject = json.get("message").getAsJsonObject();

            // The update time is kept on the activity so the exchange click listener can store it
            // later.
            ScoreActivity.setCachedTime(this.activity, jsonObject.get("updated_at").getAsLong());

            long lastCheckTimestamp = PrefManager.getInstance().get().getLong("has_new_product", 0);
            // Any difference counts as new: stored 100 against server 120 shows the badge, and a
            // missing preference reads as 0, so it shows unless updated_at is also 0.
            ScoreActivity.setHasNewProduct(this.activity, lastCheckTimestamp != ScoreActivity.getCachedTime(this.activity));
            ScoreActivity.callRefreshNewBadge(this.activity);
        }
    }

    @Override
    public void handleError(VolleyError volleyError, String tag){
        // On error the badge flag is cleared rather than kept from an earlier check.
        ScoreActivity.setHasNewProduct(this.activity, false);
        ScoreActivity.callRefreshNewBadge(this.activity);
    }
}
