/*
 * Tab change listener for the main screen: it stores the new tab index on the activity, then, by
 * tab id, sends an analytics event and does per-tab work.
 */
package unnamed;

import android.view.View;
import android.widget.TabHost;

import com.garbera.mq.view.activity.BaseMainActivity;
import com.umeng.analytics.MobclickAgent;

/** 切换Tab时的监听器 */
public class MainTabChangeListener implements TabHost.OnTabChangeListener {

    final BaseMainActivity activity;

    public MainTabChangeListener(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // The index comes from the TabHost, while tabId is a text label used only for the branch
        // choice.
        activity.currentTab = BaseMainActivity.getTabHost(activity).getCurrentTab();
        if (tabId.equals("我")) {
            // 切换到"我"的Tab
            MobclickAgent.onEvent(activity, "com_mq_me");
            // The 我 tab refreshes the message badge and today's score; 社区 also syncs the score, 发现
            // hides its badge, and any other id only updates currentTab.
            activity.refreshMessage();
            activity.syncTodayScore();
        } else if (tabId.equals("美趣")) {
            MobclickAgent.onEvent(activity, "com_mq_index");
        } else if (tabId.equals("发现")) {
            // 切换到"发现"的Tab
            MobclickAgent.onEvent(activity, "com_mq_discover");
            BaseMainActivity.getDiscoverBadge(activity).setVisibility(View.GONE);
        } else if (tabId.equals("社区")) {
            // 切换到"社区"的Tab
            MobclickAgent.onEvent(activity, "com_mq_group");
            activity.syncTodayScore();
        }
    }
}
