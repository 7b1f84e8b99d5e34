/*
 * Confirms ignoring one pending sync item. It closes the dialog, removes the item from the list
 * and refreshes the list, and shows the empty layout once nothing is left. It then marks the
 * record as ignored in its table and asks the sync manager to check for completion.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.datasource.DiaryDB;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.view.activity.me.SyncActivity;

class SyncIgnoreConfirmListener implements View.OnClickListener {
    final SyncIgnoreClickListener owner;

    SyncIgnoreConfirmListener(SyncIgnoreClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SyncActivity.getDialog(owner.adapter.activity).dismiss();
        // The removal happens before notifyDataSetChanged so the adapter's count and rows already
        // reflect the shorter list.
        SyncActivity.getSyncInfos(owner.adapter.activity).remove(owner.info);
        owner.layout.close();
        owner.parentAdapter.notifyDataSetChanged();
        if(SyncActivity.getSyncInfos(owner.adapter.activity) == null || SyncActivity.getSyncInfos(owner.adapter.activity).size() == 0) {
            SyncActivity.getStatusText(owner.adapter.activity).setEnabled(false);
            SyncActivity.getListLayout(owner.adapter.activity).setVisibility(View.GONE);
            SyncActivity.getEmptyLayout(owner.adapter.activity).setVisibility(View.VISIBLE);

        }

        // 1 = diary, 2 = goal, 3 = weight
        if (owner.info.getType() == 1) {

            DiaryDB.ignoreDiarydbForSync(owner.info.getId());
        } else if (owner.info.getType() == 2) {
            GoalDB.ignoreGoalForSync(owner.info.getId());
        } else if (owner.info.getType() == 3) {
            WeightDB.ignoreWeightForSync(owner.info.getId());

        }

        // This check is reached for every type. A type outside 1 to 3 is only removed from the
        // list, with no table marked.
        SyncManager.checkSyncDone();
    }
}
