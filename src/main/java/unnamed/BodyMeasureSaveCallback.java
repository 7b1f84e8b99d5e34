/*
 * Receives the measurements saved by WeiduActivity and copies them into the adapter's body-lines
 * record, creating that record if there is none. It then saves the record under the adapter's date
 * key and reloads the selected date. onSucceed expects a MyLines result; onFail does nothing.
 */
package unnamed;

import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.view.base.ILocalCallback;

class BodyMeasureSaveCallback implements ILocalCallback {
    final BodyMeasureListener parent;

    BodyMeasureSaveCallback(BodyMeasureListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSucceed(Object result) {
        // The cast throws ClassCastException if the result is of any other type.
        applyLines((MyLines) result);
    }

    public void applyLines(MyLines lines) {
        // A new MyLines is made only when the adapter has none, so an existing record is updated
        // in place.
        if (MyRecordAdpter.getBodyLines(parent.holder.adapter) == null) {
            MyRecordAdpter.setBodyLines(parent.holder.adapter, new MyLines());
        }
        MyRecordAdpter.getBodyLines(parent.holder.adapter).setChestLine(lines.getChestLine());
        MyRecordAdpter.getBodyLines(parent.holder.adapter).setWaistLine(lines.getWaistLine());
        MyRecordAdpter.getBodyLines(parent.holder.adapter).setHipLine(lines.getHipLine());
        MyRecordAdpter.getBodyLines(parent.holder.adapter).setArmLine(lines.getArmLine());
        MyRecordAdpter.getBodyLines(parent.holder.adapter).setThighLine(lines.getThighLine());
        MyRecordAdpter.getBodyLines(parent.holder.adapter).setShankLine(lines.getShankLine());
        // The record is saved by its string date key, while the reload below uses the selected
        // Date object.
        RecordManager.getInstance().updateMyLine(MyRecordAdpter.getBodyLines(parent.holder.adapter), MyRecordAdpter.getDateKey(parent.holder.adapter));
        MyRecordAdpter.getActivity(parent.holder.adapter).reInitData(MyRecordAdpter.getSelectedDate(parent.holder.adapter), parent.holder.adapter);
    }

    @Override
    public void onFail(String message) {
    }
}
