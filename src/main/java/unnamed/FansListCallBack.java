/*
 * Turns one page of the fans-list response into User objects appended to the fans activity's list,
 * reading and writing its list, adapter, list view and offset through static accessors. A request
 * made at offset 0 clears the list first. An empty page either marks the end of the list or shows
 * the no-fans tip, and a non-empty page advances the stored offset by its length. Result code 2
 * shows the server's message, and any other code but 1 shows a generic failure toast.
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
import com.garbera.mq.view.activity.me.FansActivity;

public class FansListCallBack extends CallBack {

    final FansActivity activity;
    /**
     * Offset this request was made at; 0 marks a fresh load rather than a next page.
     */
    final int offset;

    public FansListCallBack(FansActivity activity, int offset) {
        super();
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void parse(JsonObject result) {
        int res = result.get("result").getAsInt();
        if (res == 1) {
            JsonArray messages =
                    result.get("message")
                            .getAsJsonArray();
            // Resetting before anything is added keeps a refresh from appending onto stale
            // entries.
            if (this.offset == 0) {
                FansActivity.getUsers(activity).clear();
                FansActivity.setOffset(activity, 0);
            }
            if (messages.size() == 0) {

                if (FansActivity.getUsers(activity).size() != 0) {
                    FansActivity.setRefreshing(activity, true);
                    FansActivity.getListView(activity).hideMoreProgress();
                    FansActivity.getAdapter(activity).notifyDataSetChanged();

                } else {

                    FansActivity.getAdapter(activity).notifyDataSetChanged();
                    TextView tipsView = (TextView) activity.findViewById(R.id.empty_text);
                    tipsView.setText(activity.getString(R.string.currently_has_no_fans));
                }
            } else {
                // Each element is cast to JsonObject, so a non-object element throws
                // ClassCastException; it is reshaped by UserJsonHelper.nestedUser before Gson maps
                // it to User.
                for (JsonElement dynamicElement : messages) {
                    JsonObject dynamic =
                            (JsonObject) dynamicElement;
                    dynamic =
                            UserJsonHelper.nestedUser(dynamic);
                    User user = activity.gson.fromJson(dynamic, User.class);
                    FansActivity.getUsers(activity).add(user);

                }
                // For example, a stored offset of 20 and a page of 10 users give 30, the offset
                // for the next page.
                FansActivity.setOffset(activity,
                        FansActivity.getOffset(activity) + messages.size());

                FansActivity.getAdapter(activity).notifyDataSetChanged();
            }
        } else if (res == 2) {
            String message = result.get("message").getAsString();
            UIUtils.showToast(activity.getBaseContext(), message);
        } else {
            UIUtils.showToast(activity.getBaseContext(), activity.getString(R.string.get_info_failed));
        }
    }
}
