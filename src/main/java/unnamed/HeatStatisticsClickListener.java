/*
 * Click handler for the heat statistics fragment; any click on the bound view opens
 * HeatStatisticsDetailActivity through the fragment, with no extras and no analytics event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.me.HeatStatisticsDetailActivity;
import com.garbera.mq.view.fragment.me.HeatStatisticsFragment;

public class HeatStatisticsClickListener implements View.OnClickListener{
    final HeatStatisticsFragment fragment;
    public HeatStatisticsClickListener(HeatStatisticsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v){
        fragment.startActivity(new Intent(fragment.getActivity(), HeatStatisticsDetailActivity.class));
    }
}
