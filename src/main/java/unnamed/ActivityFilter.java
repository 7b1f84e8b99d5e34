/*
 * Filters the adapter's original activity list by typed text and pushes the result back into the
 * adapter. performFiltering resets the adapter's done flag and count, then collects matches into a
 * new list. publishResults clears the adapter and copies the matches into both its filtered list
 * and its displayed items. It then sets the count and done flag, and suggestions turn back into
 * text by activity name.
 */
package unnamed;

import android.widget.Filter;

import com.garbera.mq.data.model.TopicActivity;
import com.garbera.mq.view.adapter.group.ActivityFilterAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class ActivityFilter extends Filter {
    final ActivityFilterAdapter adapter;

    private ActivityFilter(ActivityFilterAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public ActivityFilter(ActivityFilterAdapter adapter, ActivityAttendClickListener listener) {
        this(adapter);
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        return getActivityName(resultValue);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Matches are collected in a local list and the adapter's flags are reset first. Filter
        // runs this method off the UI thread.
        ArrayList<TopicActivity> filtered = new ArrayList<>();
        ActivityFilterAdapter.setFilterDone(this.adapter, false);
        ActivityFilterAdapter.setFilterCount(this.adapter, 0);
        // A null or empty constraint skips the loop, so the result is an empty list with count 0.
        if (!(constraint == null || constraint.equals(""))) {
            Iterator it = ActivityFilterAdapter.getOriginalActivities(this.adapter).iterator();
            while (it.hasNext()) {
                TopicActivity activity = (TopicActivity) it.next();
                if (this.adapter.matchesActivity(activity, String.valueOf(constraint))) {
                    // An activity is kept only when the adapter's count view exists and its text
                    // differs from the activity name; with no count view nothing is added.
                    if (!(ActivityFilterAdapter.getCountView(this.adapter) == null || activity.getName().equals(ActivityFilterAdapter.getCountView(this.adapter).getText()))) {
                        filtered.add(activity);
                    }
                }
            }
        }
        FilterResults results = new FilterResults();
        // results holds this pass's own list; the adapter's filtered list is updated on publish.
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        ActivityFilterAdapter.getFilteredActivities(this.adapter).clear();
        this.adapter.clear();
        ArrayList<TopicActivity> activities = (ArrayList) results.values;
        ActivityFilterAdapter.setFilterCount(this.adapter, results.count);
        ActivityFilterAdapter.setFilterDone(this.adapter, true);
        if (activities != null) {
            ActivityFilterAdapter.getFilteredActivities(this.adapter).addAll(activities);
            Iterator it = activities.iterator();
            while (it.hasNext()) {
                this.adapter.add((TopicActivity) it.next());
            }
            // With no matches no add call runs, so the adapter is told explicitly that its
            // now-cleared contents changed.
            if (activities.size() == 0) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    public String getActivityName(Object activity) {
        return ((TopicActivity) activity).getName();
    }
}
