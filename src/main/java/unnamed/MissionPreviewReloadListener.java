/*
 * Retry control for the preview page: it hides the error view, shows the page view again and
 * reloads the web view.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.mission.MissionPriviewActivity;

public class MissionPreviewReloadListener implements View.OnClickListener {
    final MissionPriviewActivity activity;

    public MissionPreviewReloadListener(MissionPriviewActivity missionPriviewActivity) {
        this.activity=missionPriviewActivity;
    }

    @Override
    public void onClick(View view) {
        // With no web view yet, the click does nothing and the error view stays in place.
        if (activity.getWebView(activity) != null) {
            activity.getErrorView(activity).setVisibility(View.GONE);
            activity.getPageView(activity).setVisibility(View.VISIBLE);
            activity.getWebView(activity).reload();
        }
    }

}
