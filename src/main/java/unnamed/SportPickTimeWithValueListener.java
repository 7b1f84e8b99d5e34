/*
 * Opens the time picker fragment for a history sport that already has a time. It passes the same
 * index, type 1 and Parcelable sport as the plain pick-time listener, and also passes the sport's
 * current time under "value". The fragment is added to the pick_time_fragment_layout container.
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

public class SportPickTimeWithValueListener implements View.OnClickListener {
    final SportsHistoryAdapter adapter;
    final int index;
    final Sport sport;

    public SportPickTimeWithValueListener(SportsHistoryAdapter adapter, int index, Sport sport) {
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
        // This is the only argument that differs from SportPickTimeClickListener.
        bundle.putInt("value", sport.getTime());
        bundle.putParcelable("sport", sport);
        instance.setArguments(bundle);
        // This cast throws ClassCastException unless the adapter's context is a FragmentActivity.
        FragmentTransaction ft = ((FragmentActivity) SportsHistoryAdapter.getAdapterContext(adapter)).getSupportFragmentManager().beginTransaction();
        ft.add(R.id.pick_time_fragment_layout, instance);
        ft.setCustomAnimations(R.anim.fade_and_scale_in, R.anim.fade_out);
        ft.commit();
    }
}
