/*
 * Click listener that refreshes the award screen it holds, by passing that activity to the static
 * MyAwardActivity.triggerRefresh helper.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.score.MyAwardActivity;

public class MyAwardClickListener implements View.OnClickListener{
    final MyAwardActivity activity;
    public MyAwardClickListener(MyAwardActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        MyAwardActivity.triggerRefresh(activity);
    }
}
