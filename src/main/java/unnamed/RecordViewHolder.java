/*
 * Holds a record row's root view and three text views, tied to the adapter that created it. The
 * public constructor calls the private one and does not store its second argument.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garbera.mq.view.activity.record.MyRecordAdpter;

public class RecordViewHolder {
    public View root;
    public TextView nameText;
    public TextView detailText;
    public TextView valueText;
    final MyRecordAdpter adapter;

    private RecordViewHolder(MyRecordAdpter adapter) {
        this.adapter = adapter;
    }

    public RecordViewHolder(MyRecordAdpter adapter, MyRecordDialogDismissListener ignored) {
        this(adapter);
    }
}
