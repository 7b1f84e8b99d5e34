/*
 * Ties one swipe row's delete button to a single custom sport. The adapter, the sport and the
 * layout are captured at construction and reused by every click.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.view.adapter.sport.SportCustomItemAdapter;
import com.garbera.mq.widget.swipe.SwipeLayout;

/**
 * Deletes the bound custom sport through the adapter's delete listener, then closes the row's
 * swipe layout.
 */
public class SportCustomSwipeDeleteListener implements View.OnClickListener {

    final SportCustomItemAdapter adapter;

    final CustomSport sport;

    final SwipeLayout swipeLayout;

    public SportCustomSwipeDeleteListener(SportCustomItemAdapter adapter, CustomSport sport, SwipeLayout swipeLayout) {
        super();
        this.adapter = adapter;
        this.sport = sport;
        this.swipeLayout = swipeLayout;

    }

    @Override
    public void onClick(View v) {
        // The delete listener is fetched from the adapter at click time, so whichever listener is
        // set then receives the sport.
        SportCustomItemAdapter.getDeleteListener(adapter).delete(sport);
        swipeLayout.close();

    }

}
