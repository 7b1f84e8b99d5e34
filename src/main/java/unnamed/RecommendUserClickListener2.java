package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.RecommendUserActivity;

/**
 * On click, asks the activity to request the recommended user list again.
 */
public class RecommendUserClickListener2 implements View.OnClickListener{
    final RecommendUserActivity activity;
    public RecommendUserClickListener2(RecommendUserActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.getRecommendUser();
    }
}
