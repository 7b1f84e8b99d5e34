/*
 * Button handler of the sync-complete dialog. It opens the sex and age settings screen, stores
 * false under the first3.2 preference key and finishes the sync activity.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;
import com.garbera.mq.view.activity.me.SyncNewActivity;

class SyncNewSuccessClickListener implements View.OnClickListener{
    final SyncNewProgressListener owner;

    SyncNewSuccessClickListener(SyncNewProgressListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        SexAgeSettingActivity.enterActivity(SyncNewActivity.getHostOf(owner.activity),false);
        PrefManager.getInstance().setBoolean("first3.2", false);
        owner.activity.finish();
    }


}
