/*
 * Retry-button listener that asks RecommendUserActivity to fetch recommended users again through
 * getRecommendUser.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.RecommendUserActivity;

public class RecommendUserRetryClickListener implements View.OnClickListener{
    final RecommendUserActivity activity;
    public RecommendUserRetryClickListener(RecommendUserActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.getRecommendUser();
    }
}
