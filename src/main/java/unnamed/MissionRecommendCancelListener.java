/*
 * Cancel button of the recommended-mission add dialog. It only dismisses the dialog that the
 * owning click listener stored on the adapter.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.mission.MissionRecommendAdapter;

class MissionRecommendCancelListener implements View.OnClickListener {

    final MissionRecommendClickListener owner;

    MissionRecommendCancelListener(MissionRecommendClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MissionRecommendAdapter.getAddMissionDialog(owner.adapter).dismiss();

    }

}
