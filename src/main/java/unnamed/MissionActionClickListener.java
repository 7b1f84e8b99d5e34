/*
 * Runs one of three actions on the mission diary screen, picked by the type fixed at construction;
 * any other type does nothing on click.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.diary.MissionDiaryActivity;
import com.garbera.mq.view.activity.me.HomePageActivity;

public class MissionActionClickListener implements View.OnClickListener {
    final MissionDiaryActivity activity;
    private int type;

    public MissionActionClickListener(MissionDiaryActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                // Type 0 returns RESULT_OK before closing, so the calling screen can tell this
                // exit from a plain back press.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case 1:
                // Type 1 hands off to the activity's quickDiary.
                activity.quickDiary();
                break;
            // open the current user's home page
            case 2:
                Intent homePage = new Intent(activity, HomePageActivity.class);
                Bundle bundle = new Bundle();
                // The home page gets the id from MqHelper.getUserId under the "userId" key.
                bundle.putString("userId", MqHelper.getUserId());
                homePage.putExtras(bundle);
                activity.startActivity(homePage);
                break;
        }
    }
}
