/*
 * Retries the feed load from the error tip: it stores 8 as the recommend visibility, then passes
 * that stored value to fetchDynamics with 1 as the last argument.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.group.DynamicFragment;

public class DynamicRetryClickListener implements View.OnClickListener {
    final DynamicFragment fragment;

    public DynamicRetryClickListener(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DynamicFragment.setRecommendVisibility(this.fragment, 8);
        DynamicFragment.fetchDynamics(this.fragment, 0L, 0L, 20, "", DynamicFragment.getRecommendVisibility(this.fragment), 1);
    }
}
