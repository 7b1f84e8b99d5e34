/*
 * Click handler for one row of the activity adapter that makes selection single-choice: clicking
 * toggles that row and clears every other row, then reports the clicked activity and redraws the
 * list.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.group.ActivityAdapter;

public class ActivitySelectClickListener implements View.OnClickListener {
    final ActivityAdapter adapter;
    final int position;

    public ActivitySelectClickListener(ActivityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        // E.g. with rows 0 to 2 and row 1 selected, clicking row 1 leaves none selected, while
        // clicking row 2 selects only row 2.
        while (i < ActivityAdapter.getActivities(this.adapter).size()) {
            if (i == this.position) {
                ActivityAdapter.getActivities(this.adapter).get(this.position).setIsSelect(!ActivityAdapter.getActivities(this.adapter).get(this.position).isSelect());
            } else {
                ActivityAdapter.getActivities(this.adapter).get(i).setIsSelect(false);
            }
            i++;
        }
        if (ActivityAdapter.getItemSelectListener(this.adapter) != null) {
            ActivityAdapter.getItemSelectListener(this.adapter).onItemSelectListner(ActivityAdapter.getActivities(this.adapter).get(this.position));
        }
        this.adapter.notifyDataSetChanged();
    }
}
