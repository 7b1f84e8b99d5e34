package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.mission.MissionDetailActivity;

public class MissionDetailReloadListener implements View.OnClickListener {
    final MissionDetailActivity activity;

    public MissionDetailReloadListener(MissionDetailActivity missiondetailactivity) {
        activity = missiondetailactivity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until the WebView exists. Otherwise the back layout is hidden (8 is
        // GONE), the top and status layouts are shown (0 is VISIBLE), then the page reloads.
        if(MissionDetailActivity.getWebView(activity) != null) {
            MissionDetailActivity.getBackLayout(activity).setVisibility(8);
            MissionDetailActivity.getTopLayout(activity).setVisibility(0);
            MissionDetailActivity.getStatusLayout(activity).setVisibility(0);
            MissionDetailActivity.getWebView(activity).reload();
        }
    }
}
