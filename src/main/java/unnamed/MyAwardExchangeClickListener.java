/*
 * Click listener that opens ScoreExchangeActivity, using the award screen it holds as the starting
 * context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.group.score.MyAwardActivity;
import com.garbera.mq.view.activity.group.score.ScoreExchangeActivity;

public class MyAwardExchangeClickListener implements View.OnClickListener{
    final MyAwardActivity activity;
    public MyAwardExchangeClickListener(MyAwardActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,ScoreExchangeActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a ScoreExchangeActivity already runs in the task, the
        // activities above it are closed and the intent goes to it instead of a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
