/*
 * Reopens the time picker for a pending sport that has already been selected, through
 * SportsSelectedItemAdapter.showTimePickerFor with the adapter and pending sport given at
 * construction.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.view.adapter.sport.SportsSelectedItemAdapter;

public class SportsSelectedClickListener implements View.OnClickListener
{
    final SportsSelectedItemAdapter adapter;
    final PendingSport sport;

    public SportsSelectedClickListener(SportsSelectedItemAdapter adapter, PendingSport pendingSport)
    {
        this.adapter = adapter;
        this.sport = pendingSport;
    }

    public void onClick(View view)
    {
        SportsSelectedItemAdapter.showTimePickerFor(adapter, sport);
    }
}
