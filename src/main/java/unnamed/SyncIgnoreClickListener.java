/*
 * Handles a tap on a row's ignore control by building a confirmation dialog, storing it on the
 * sync activity and showing it. The cancel and confirm listeners get this object so they can reach
 * the item, its swipe layout and the adapter.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.model.SyncInfo;
import com.garbera.mq.view.activity.me.SyncActivity;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.swipe.SwipeLayout;

class SyncIgnoreClickListener implements View.OnClickListener {
    final SyncInfo info;
    final SwipeLayout layout;
    final SyncSwipeAdapter adapter;
    /**
     * The swipe adapter passes itself for both adapter and parentAdapter, so the two are the same
     * object. This one is notified after a removal.
     */
    final SyncSwipeAdapter parentAdapter;

    SyncIgnoreClickListener(SyncSwipeAdapter adapter, SyncInfo info, SwipeLayout layout, SyncSwipeAdapter parentAdapter) {
        this.adapter = adapter;
        this.info = info;
        this.layout = layout;
        this.parentAdapter = parentAdapter;
    }

    @Override
    public void onClick(View v) {
        SyncActivity.setDialog(adapter.activity,new MqDialog(adapter.activity, new SyncIgnoreCancelListener(this), new SyncIgnoreConfirmListener(this) ));
        SyncActivity.getDialog(adapter.activity).setTitle("确定忽略?");
        SyncActivity.getDialog(adapter.activity).setMessage("忽略后不再同步到服务器，本地记录不会受到影响~");
        SyncActivity.getDialog(adapter.activity).setLeftButtonText("取消");
        SyncActivity.getDialog(adapter.activity).setRightButtonText("确定");
        SyncActivity.getDialog(adapter.activity).show();

    }
}
