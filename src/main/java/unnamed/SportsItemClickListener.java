/*
 * Hands a click on a sports list row to SportsItemAdapter.showTimePickerFor, together with the
 * adapter and the sport captured when the listener was made.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.model.Sport;
import com.garbera.mq.view.adapter.sport.SportsItemAdapter;

public class SportsItemClickListener implements View.OnClickListener {
    final SportsItemAdapter adapter;
    final Sport sport;

    public SportsItemClickListener(SportsItemAdapter adapter, Sport sport) {
        this.adapter = adapter;
        this.sport = sport;
    }

    @Override
    public void onClick(View v) {
        SportsItemAdapter.showTimePickerFor(adapter, sport);
    }
}
