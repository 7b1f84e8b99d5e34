/*
 * Requests another feed page when the list asks for more, but only while the refreshing flag is
 * false and the list holds at least one entry.
 */
package unnamed;

import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.view.fragment.group.DynamicFragment;
import com.garbera.mq.widget.superlistview.OnMoreListener;

import java.util.Date;

public class DynamicMoreListener implements OnMoreListener {
    final DynamicFragment fragment;

    public DynamicMoreListener(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (!DynamicFragment.isRefreshing(this.fragment) && DynamicFragment.getDynamics(this.fragment).size() > 0) {
            // The last entry's created time in milliseconds is passed as the second time argument,
            // along with 20 and 2; if it cannot be parsed, no request is sent.
            Date date = TimeUtils.getDate(
                    DynamicFragment.getDynamics(this.fragment).get(DynamicFragment.getDynamics(this.fragment).size() - 1).getCreated_at());
            if (date != null) {
                DynamicFragment.fetchDynamics(this.fragment, 0L, date.getTime(), 20, "", 0, 2);
            }
        }
    }
}
