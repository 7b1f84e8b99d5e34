/*
 * Fetches the user's score for the me page: on result 1, parseOK writes the score into the sign-in
 * menu's description and colours it green. When the request fails, handleError loads a stored
 * response for the request id from the local database. It hands that response to parse as if it
 * were a fresh reply.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.fragment.me.BaseMeFragment;

/**
 * Net callback to get the score, then show it in the me fragment
 */
public class CoinScoreCallBack extends CallBack{
    final BaseMeFragment meFragment;
    public CoinScoreCallBack(BaseMeFragment meFragment){
        this.meFragment = meFragment;
    }
    @Override
    public void parseOK(JsonObject response) {
        int result = response.get("result").getAsInt();
        if(result == 1){
            JsonObject message = response.get("message").getAsJsonObject();
            int score = message.get("score").getAsInt();
            // A score of 0 or below is shown as "0", so a negative value never appears; for
            // example 12 shows "12" and -3 shows "0".
            if(score > 0){
                BaseMeFragment.getSignInMenu(meFragment).setMenuDescp("" + score);
            }else{
                BaseMeFragment.getSignInMenu(meFragment).setMenuDescp("0");
            }
            BaseMeFragment.getSignInMenu(meFragment).setDescpColor(R.color.txt_green);
        }
    }

    @Override
    public void handleError(VolleyError error, String id) {
        MqNetdata data = MqApplication.getInstance().getDaoSession().getMqNetdataDao().load(id);
        if(data != null){
            if(data.getJson_data() != null){
                JsonObject json = BaseNet.getInstance().getGsonInstance().fromJson(data.getJson_data(), JsonObject.class);
                if(json != null) {
                    parse(json);
                }
            }
        }
    }
}
