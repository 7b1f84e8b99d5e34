/*
 * Turns one page of the follow-list response into User objects appended to the follow activity's
 * list, using its static accessors for the list, adapter, list view and offset. A request at
 * offset 0 clears the list and resets the stored offset. An empty page ends paging or shows the
 * no-follows tip, and a non-empty page advances the offset by the number of users added. Result
 * code 2 and other failure codes end in toasts.
 */
package unnamed;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.helper.UserJsonHelper;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.FollowActivity;

public class FollowListCallBack extends CallBack {

    final FollowActivity activity;

    /**
     * Offset this request was made at; 0 means a fresh load.
     */
    final int offset;

    public FollowListCallBack(FollowActivity activity, int offset) {
        super();
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void parse(JsonObject result) {

        int res = result.get("result").getAsInt();
        if (res == 1) {
            JsonArray messages =
                    result.get("message").getAsJsonArray();
            // Clearing before adding keeps a refresh from mixing with earlier entries.
            if (this.offset == 0) {
                FollowActivity.getUsers(activity).clear();
                FollowActivity.setOffset(activity, 0);
            }
            if (messages.size() == 0) {

                if (FollowActivity.getUsers(activity).size() != 0) {
                    FollowActivity.setRefreshing(activity, true);
                    FollowActivity.getListView(activity).hideMoreProgress();
                    FollowActivity.getAdapter(activity).notifyDataSetChanged();
                } else {

                    FollowActivity.getAdapter(activity).notifyDataSetChanged();
                    TextView tipsView = (TextView) activity.findViewById(R.id.empty_text);
                    tipsView.setText(activity.getString(R.string.follows_none));
                }
            } else {
                // A non-object element fails the cast with ClassCastException; each object is
                // reshaped by UserJsonHelper.nestedUser before Gson builds the User.
                for (JsonElement dynamicElement : messages) {
                    JsonObject dynamic =
                            (JsonObject) dynamicElement;
                    dynamic =
                            UserJsonHelper.nestedUser(dynamic);
                    User user = activity.gson.fromJson(dynamic, User.class);
                    FollowActivity.getUsers(activity).add(user);

                }
                // For example, an offset of 0 after a reset plus 15 users stores 15 for the next
                // request.
                FollowActivity.setOffset(activity,
                        FollowActivity.getOffset(activity) + messages.size());
                FollowActivity.getAdapter(activity).notifyDataSetChanged();
            }
        } else if (res == 2) {
            String message = result.get("message").getAsString();
            // Unlike the fans callback, the server message is prefixed with the request_fail
            // string and shown with the activity as context.
            UIUtils.showToast(activity, activity.getString(R.string.request_fail) + message);
        } else {
            UIUtils.showToast(activity, activity.getString(R.string.get_info_failed));
        }
    }
}
