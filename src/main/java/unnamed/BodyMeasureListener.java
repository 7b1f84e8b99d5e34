/*
 * Opens WeiduActivity to edit body measurements. If the adapter already has a body-lines record,
 * its six values go in as extras so the screen starts filled in; otherwise the intent carries no
 * extras. After the launch, it registers a BodyMeasureSaveCallback on WeiduActivity's static
 * field, and that callback later writes the returned values back into the adapter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.view.activity.weidu.WeiduActivity;

class BodyMeasureListener implements View.OnClickListener {
    final RecordMenuClickListener holder;

    BodyMeasureListener(RecordMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The select dialog is closed first so it does not stay over the list when the new screen
        // opens.
        if (MyRecordAdpter.getSelectDialog(holder.adapter) != null && MyRecordAdpter.getSelectDialog(holder.adapter).isShowing()) {
            MyRecordAdpter.getSelectDialog(holder.adapter).dismiss();
        }
        Intent intent = new Intent();
        intent.setClass(MyRecordAdpter.getActivity(holder.adapter), WeiduActivity.class);
        // When there is no body-lines record yet, the extras are skipped instead of being read
        // from null.
        if (MyRecordAdpter.getBodyLines(holder.adapter) != null) {
            intent.putExtra("chestLine", MyRecordAdpter.getBodyLines(holder.adapter).getChestLine());
            intent.putExtra("waistLine", MyRecordAdpter.getBodyLines(holder.adapter).getWaistLine());
            intent.putExtra("hipLine", MyRecordAdpter.getBodyLines(holder.adapter).getHipLine());
            intent.putExtra("armLine", MyRecordAdpter.getBodyLines(holder.adapter).getArmLine());
            intent.putExtra("thighLine", MyRecordAdpter.getBodyLines(holder.adapter).getThighLine());
            intent.putExtra("shankLine", MyRecordAdpter.getBodyLines(holder.adapter).getShankLine());
        }
        MyRecordAdpter.getActivity(holder.adapter).startActivity(intent);
        WeiduActivity.onSaveCallback = new BodyMeasureSaveCallback(this);
    }
}
