/*
 * Confirm button of the save dialog. It stamps the current goal with new start and update times
 * and sync status 0, writes it through GoalDB, and keeps a clone as the saved goal. It then opens
 * the body evaluation screen for a result with that clone.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.view.activity.goal.BodyEvaluationActivity;
import com.garbera.mq.view.activity.goal.BodyInfoActivity;

import java.util.Date;

class BodyInfoSaveListener implements View.OnClickListener {
    final BodyInfoClickListener owner;

    BodyInfoSaveListener(BodyInfoClickListener bodyInfoClickListener) {
        this.owner = bodyInfoClickListener;
    }

    @Override
    public void onClick(View view) {
        // -1 is Activity.RESULT_OK, set before the save so the caller sees success once this
        // screen finishes.
        this.owner.activity.setResult(-1);
        if (BodyInfoActivity.getCurrentGoal(this.owner.activity) != null) {
            BodyInfoActivity.getCurrentGoal(this.owner.activity).setStart_at(new Date());
            BodyInfoActivity.getCurrentGoal(this.owner.activity).setUpdated_at(new Date());
            BodyInfoActivity.getCurrentGoal(this.owner.activity).setAsynStatus(0);
            // The goal returned by GoalDB replaces the current one, so the clone below is taken
            // from what the store handed back.
            BodyInfoActivity.setCurrentGoal(this.owner.activity, GoalDB.setGoal(BodyInfoActivity.getCurrentGoal(this.owner.activity)));
        }
        try {
            // The saved goal is kept as a separate clone, which the dismiss listener compares with
            // the current goal to set the save button state.
            BodyInfoActivity.setSavedGoal(this.owner.activity, (MyGoal) BodyInfoActivity.getCurrentGoal(this.owner.activity).clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        this.owner.activity.dialog1.dismiss();
        Intent intent = new Intent(this.owner.activity, BodyEvaluationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("goal", BodyInfoActivity.getSavedGoal(this.owner.activity));
        intent.putExtras(bundle);
        // Request code 10 identifies this launch when the evaluation screen returns its result.
        this.owner.activity.startActivityForResult(intent, 10);
    }
}
