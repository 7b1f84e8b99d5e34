/*
 * Handles retry on the view-only mission screen. Once the web view exists, it hides the back
 * layout and reloads the page; the web view client shows that layout after host lookup, timeout or
 * proxy errors.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.mission.MissionDetailActivityViewonly;

public class ViewOnlyReloadListener implements View.OnClickListener {
    final MissionDetailActivityViewonly activity;

    public ViewOnlyReloadListener(MissionDetailActivityViewonly missiondetailactivityviewonly) {
        activity = missiondetailactivityviewonly;
    }

    @Override
    public void onClick(View view) {
        if(MissionDetailActivityViewonly.getWebView(activity) != null) {
            MissionDetailActivityViewonly.getBackLayout(activity).setVisibility(View.GONE);
            MissionDetailActivityViewonly.getWebView(activity).reload();
        }
    }
}
