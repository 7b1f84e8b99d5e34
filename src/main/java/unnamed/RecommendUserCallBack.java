/*
 * Fills the recommended-user list of RecommendUserActivity from a network reply. On error it uses
 * the net DAO record stored for the same request URI. Both paths end in parse, which shows the
 * list, hides the retry layout, replaces the users when result is 1 and refreshes the adapter.
 * When no record with JSON data can be read, the retry layout is shown instead of the list.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.model.RecommendUser;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.RecommendUserActivity;

import java.util.ArrayList;

public class RecommendUserCallBack extends CallBack {
    final RecommendUserActivity activity;
    public RecommendUserCallBack(RecommendUserActivity activity){
        this.activity = activity;
    }

    @Override
    public void parse(JsonObject object) {
        // The list becomes visible before the result is checked, so a reply whose result is not 1
        // still shows the list with its old rows.
        RecommendUserActivity.getRetryLayout(activity).setVisibility(View.GONE);
        RecommendUserActivity.getUserListView(activity).setVisibility(View.VISIBLE);
        if(object.get("result").getAsInt()==1){
            // The old users are cleared before the array is checked, so a successful reply with an
            // empty recommend array leaves the list empty.
            RecommendUserActivity.getRecommendUsers(activity).clear();
            JsonArray recommendJsonArray = object.get("message").getAsJsonObject().get("recommend").getAsJsonArray();
            if(recommendJsonArray!=null&&recommendJsonArray.size()>0){
                Gson gson = new Gson();
                // The TypeToken subclass carries the generic type ArrayList<RecommendUser>, which
                // Gson needs to build RecommendUser elements instead of generic maps.
                ArrayList<RecommendUser> tmpRecommend = gson.fromJson(recommendJsonArray,new RecommendUserListToken(this).getType());
                // follow state 1 is shown as 2
                for(int i=0;i<tmpRecommend.size();i++){
                    if(tmpRecommend.get(i)!=null&&tmpRecommend.get(i).getIsFollow()==1){
                        tmpRecommend.get(i).setIsFollow(2);
                    }
                }
                RecommendUserActivity.getRecommendUsers(activity).addAll(tmpRecommend);
            }
        }
        RecommendUserActivity.getAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void handleError(VolleyError error, String request_uri) {

        // The record is looked up by request URI. Non-null JSON data from it is parsed and passed
        // to parse as if it were a fresh reply.
        MqNetdata mqNetdata = BaseNet.getInstance().getNetDao().load(request_uri);
        if (mqNetdata != null && mqNetdata.getJson_data() != null) {
            Gson gson = BaseNet.getInstance().getGsonInstance();
            JsonObject json = gson.fromJson(mqNetdata.getJson_data(), JsonObject.class);
            if (json != null) {
                parse(json);
            }else {
                RecommendUserActivity.getRetryLayout(activity).setVisibility(View.VISIBLE);
                RecommendUserActivity.getUserListView(activity).setVisibility(View.GONE);
            }
        }else{
            RecommendUserActivity.getRetryLayout(activity).setVisibility(View.VISIBLE);
            RecommendUserActivity.getUserListView(activity).setVisibility(View.GONE);
        }
        // parse already notifies the adapter, so when the record is used the adapter is notified a
        // second time.
        RecommendUserActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
