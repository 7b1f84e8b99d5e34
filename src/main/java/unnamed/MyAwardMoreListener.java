/*
 * Loads the next page of awards when the list asks for more, using the creation time of the last
 * loaded award as the paging cursor.
 */
package unnamed;

import com.garbera.mq.view.activity.group.score.MyAwardActivity;
import com.garbera.mq.widget.superlistview.OnMoreListener;

public class MyAwardMoreListener implements OnMoreListener{
    final MyAwardActivity activity;
    public MyAwardMoreListener(MyAwardActivity activity){
        this.activity = activity;
    }
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore,
                            int maxLastVisiblePosition) {
        // Nothing is fetched while the loading flag is set, or when fewer awards than one page are
        // loaded. MyAwardProductCallBack sets that flag when a page comes back short.
        if (!MyAwardActivity.isLoading(activity)
                && MyAwardActivity.getAwards(activity).size() >= MyAwardActivity.getPageSize(activity)) {
            // Example: with 20 awards loaded, the created_at of the award at index 19 becomes the
            // cursor.
            long createdAt = MyAwardActivity.getAwards(activity).get(
                    MyAwardActivity.getAwards(activity).size() - 1).getCreated_at();
            MyAwardActivity.loadRecordsFor(activity, createdAt, MyAwardActivity.getPageSize(activity));
        }
    }
}
