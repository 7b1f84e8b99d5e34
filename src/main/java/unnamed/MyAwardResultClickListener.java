/*
 * Click listener that asks the held MyAwardResultActivity to load its award detail again through
 * loadDetailFor.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.score.MyAwardResultActivity;

public class MyAwardResultClickListener implements View.OnClickListener{
    final MyAwardResultActivity activity;
    public MyAwardResultClickListener(MyAwardResultActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        MyAwardResultActivity.loadDetailFor(activity);
    }
}
