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
        // Nothing happens until the WebView exists. Otherwise the back layout is hidden,
        // the top and status layouts are shown, then the page reloads.
        if(MissionDetailActivity.getWebView(activity) != null) {
            MissionDetailActivity.getBackLayout(activity).setVisibility(View.GONE);
            MissionDetailActivity.getTopLayout(activity).setVisibility(View.VISIBLE);
            MissionDetailActivity.getStatusLayout(activity).setVisibility(View.VISIBLE);
            MissionDetailActivity.getWebView(activity).reload();
        }
    }
}
