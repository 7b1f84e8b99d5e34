/*
 * Click handler for a custom sport item. It asks the adapter to show its time dialog for the sport
 * captured at construction, so each item needs its own listener instance.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.view.adapter.sport.SportCustomItemAdapter;

public class SportCustomClickListener implements View.OnClickListener {

    final SportCustomItemAdapter adapter;

    final CustomSport sport;

    public SportCustomClickListener(SportCustomItemAdapter adapter, CustomSport sport) {
        super();
        this.adapter = adapter;
        this.sport = sport;
    }

    @Override
    public void onClick(View v) {
        SportCustomItemAdapter.accessShowTimeDialog(adapter, sport);
    }

}
