/*
 * Opens the time picker fragment for one sport in the history list when a row's button is clicked.
 * The fragment receives the row index, a type of 1 and the sport as a Parcelable. It is added to
 * the pick_time_fragment_layout container of the hosting activity.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.view.adapter.sport.SportsHistoryAdapter;
import com.garbera.mq.view.fragment.diary.PickTimeFragment;

public class SportPickTimeClickListener implements View.OnClickListener {
    final SportsHistoryAdapter adapter;
    final int index;
    final Sport sport;

    public SportPickTimeClickListener(SportsHistoryAdapter adapter, int index, Sport sport) {
        this.adapter = adapter;
        this.index = index;
        this.sport = sport;
    }

    @Override
    public void onClick(View v) {
        PickTimeFragment instance = new PickTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("type", 1);
        // The sport must be Parcelable for the Bundle to accept it.
        bundle.putParcelable("sport", sport);
        instance.setArguments(bundle);
        // The adapter's context must be a FragmentActivity; any other context makes this cast
        // throw ClassCastException.
        FragmentTransaction ft = ((FragmentActivity) SportsHistoryAdapter.getAdapterContext(adapter)).getSupportFragmentManager().beginTransaction();
        ft.add(R.id.pick_time_fragment_layout, instance);
        ft.setCustomAnimations(R.anim.fade_and_scale_in, R.anim.fade_out);
        ft.commit();
    }
}
