/*
 * Recovers from the retry view: hides it, shows the content again, requests dynamics starting at
 * 0L and refetches the user's info.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.HomePageActivity;

public class HomePageReloadListener implements View.OnClickListener {

    final HomePageActivity activity;

    public HomePageReloadListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomePageActivity.getRetryView(activity).setVisibility(View.GONE);
        HomePageActivity.getContentView(activity).setVisibility(View.VISIBLE);
        HomePageActivity.loadDynamicsFor(activity, 0L);
        HomePageActivity.fetchUserInfoFor(activity);
    }
}
