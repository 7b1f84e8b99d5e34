/*
 * Handles a date string sent back by another screen. It parses the string with the adapter's date
 * format and reloads that date, and if the string differs from the adapter's date key, it reloads
 * the key's date as well. A parse failure prints the stack trace and stops.
 */
package unnamed;

import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.view.base.ILocalCallback;

import java.text.ParseException;
import java.util.Date;

class RecordDateCallback implements ILocalCallback {
    final RecordMenuClickListener holder;

    RecordDateCallback(RecordMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSucceed(Object result) {
        applyDate((String) result);
    }

    public void applyDate(String date) {
        try {
            Date dateObj = MyRecordAdpter.getDateFormat(holder.adapter).parse(date);
            MyRecordAdpter.getActivity(holder.adapter).reInitData(dateObj, holder.adapter);
            // The key is read after the first reload, so the last reload is for whatever key the
            // adapter holds at that point.
            if (!date.equals(MyRecordAdpter.getDateKey(holder.adapter))) {
                MyRecordAdpter.getActivity(holder.adapter).reInitData(MyRecordAdpter.getDateFormat(holder.adapter).parse(MyRecordAdpter.getDateKey(holder.adapter)), holder.adapter);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String message) {
    }
}
