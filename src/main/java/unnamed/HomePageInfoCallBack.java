/*
 * Parses the user-profile response for HomePageActivity and falls back to a cached copy when the
 * request fails. On result 1, it stores the parsed User on the activity and shows it. For another
 * user's page, it also sets the title bar text and the followed flag from isFollow. Result 2 shows
 * the server's message as a toast, and any other result shows a generic error. On a request error,
 * it loads the response stored for the same URL and parses that instead, calling the base handler
 * only when no usable cache exists.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.helper.UserJsonHelper;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.HomePageActivity;

public class HomePageInfoCallBack extends CallBack {

        public HomePageInfoCallBack(HomePageActivity activity) {
            super();
            this.activity = activity;
        }

        final HomePageActivity activity;

        @Override
        public void parse(JsonObject root) {
            int result = root.get("result").getAsInt();
            if (1 == result) {
                JsonObject user = root.get("message").getAsJsonObject();
                user = UserJsonHelper.nestedUser(user);
                HomePageActivity.setUser(activity, HomePageActivity.getGson(activity).fromJson(user, User.class));
                HomePageActivity.showUserInfoFor(activity, HomePageActivity.getUser(activity));

                // The follow state is set only when viewing another user; on one's own page, or
                // with a null page user id, the title text and flag stay unchanged.
                if (HomePageActivity.getUserId(activity) != null && !HomePageActivity.getUserId(activity).equals(MqHelper.getUserId())){
                    if (HomePageActivity.getUser(activity) != null) {
                        // A null isFollow is treated as not followed, and checking it first avoids
                        // unboxing a null Integer in the == 1 comparison.
                        if ((HomePageActivity.getUser(activity).getIsFollow() != null)
                                && (HomePageActivity.getUser(activity).getIsFollow() == 1)) {
                            HomePageActivity.getTitleBar(activity).setRightText(R.string.homepage_unfollow);
                            HomePageActivity.setFollowed(activity, true);
                        } else {
                            HomePageActivity.getTitleBar(activity).setRightText(R.string.homepage_follow);
                            HomePageActivity.setFollowed(activity, false);
                        }
                    }
                }
            } else if (2 == result) {
                String msg = root.get("message").getAsString();
                UIUtils.showToast(activity.getBaseContext(), msg);
            } else {
                UIUtils.showToast(activity.getBaseContext(),activity.getString(R.string.error_data));
            }
        }

        @Override
        public void handleError(VolleyError error, String url) {
            MqNetdata netData = BaseNet.getInstance().getNetDao()
                    .load(url);
            // A cached record with JSON data is parsed as if it came from the server, and the
            // return skips the base error handling.
            if (netData != null && netData.getJson_data() != null) {
                JsonObject UserJson = BaseNet.getInstance().getGsonInstance()
                        .fromJson(netData.getJson_data(), JsonObject.class);
                if (UserJson != null) {
                    this.parse(UserJson);
                    return;
                }
            }
            super.handleError(error, url);
        }

        @Override
        public void handleErrorWithoutNet() {
            super.handleErrorWithoutNet();
            // The base handling runs first, then a no-connection toast is shown with the
            // application context.
            UIUtils.showToast(MqApplication.getInstance().getBaseContext(),R.string.error_noconnect);
        }

        @Override
        public void handleErrorTimeout() {
            super.handleErrorTimeout();
            UIUtils.showToast(MqApplication.getInstance().getBaseContext(),R.string.error_noconnect);
        }
    }
