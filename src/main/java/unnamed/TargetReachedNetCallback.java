/*
 * Network callback for TargetReachedActivity that checks whether a response's result field equals
 * 1; a response without that field makes get return null and the check throw.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.goal.TargetReachedActivity;

public class TargetReachedNetCallback extends CallBack {
    final TargetReachedActivity activity;
    
    public TargetReachedNetCallback(TargetReachedActivity act) {
        activity = act;
    }
    @Override
    public void parse(final JsonObject response) {
        if (response.get("result").getAsInt() == 1) {
        }
    }
    @Override
    public void handleError(final VolleyError error, final String response) {
    }
}
