/*
 * Opens the sports detail activity for the sport in a history row when the row is clicked. It
 * passes the sport's id, name, calory and user name as string extras, and uses the adapter's
 * context both to build the intent and to start it.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.data.model.Sport;
import com.garbera.mq.view.activity.discover.sports.SportsDetailActivity;
import com.garbera.mq.view.adapter.sport.SportsHistoryAdapter;

public class SportDetailClickListener implements View.OnClickListener {
    final SportsHistoryAdapter adapter;
    final Sport sport;

    public SportDetailClickListener(SportsHistoryAdapter adapter, Sport sport) {
        this.adapter = adapter;
        this.sport = sport;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(SportsHistoryAdapter.getAdapterContext(adapter), SportsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", sport.get_id());
        bundle.putString("act_name", sport.getName());
        // The calory is converted with String.valueOf so that all four extras are strings.
        bundle.putString("sport_calory", String.valueOf(sport.getCalory()));
        bundle.putString("userName", sport.getUserName());
        intent.putExtras(bundle);
        SportsHistoryAdapter.getAdapterContext(adapter).startActivity(intent);
    }
}
