/*
 * Click handler for the global button on each StatsPagerAdapter page: it logs an analytics event,
 * then opens MyStatisticsActivity through the adapter's fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.me.MyStatisticsActivity;
import com.umeng.analytics.MobclickAgent;

class OpenStatisticsListener implements View.OnClickListener {

    final StatsPagerAdapter adapter;

    OpenStatisticsListener(StatsPagerAdapter statsPagerAdapter) {
        this.adapter = statsPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(adapter.fragment.getActivity(),"com_mq_home_stat");
        adapter.fragment.startActivity(new Intent(adapter.fragment.getActivity(), MyStatisticsActivity.class));
    }
}
