/*
 * Click handler set by RecordPagerAdapter on the second steps page. It behaves the same as
 * StepCountClickListener, logging the same analytics event and opening PedometerActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.pemometer.PedometerActivity;
import com.umeng.analytics.MobclickAgent;

class StepCountClickListenerAlt implements View.OnClickListener {

    final RecordPagerAdapter adapter;

    StepCountClickListenerAlt(RecordPagerAdapter recordPagerAdapter) {
        this.adapter = recordPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(adapter.fragment.getActivity(),"com_mq_record_stepcount");
        adapter.fragment.startActivity(new Intent(adapter.fragment.getActivity(), PedometerActivity.class));
    }
}
