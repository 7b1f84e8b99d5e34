/*
 * Starts the clear-all flow of the notice or mall screen. When the message list is non-empty, it
 * builds an MqDialog with ClearDialogCancelListener and ClearDialogConfirmListener. The dialog is
 * stored on the activity so those listeners can reach and dismiss it. The title is hidden, the
 * confirmation text depends on the type, and the dialog is then shown.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.message.NoticeOrMallMessageActivity;
import com.garbera.mq.widget.dialog.MqDialog;

public class NoticeOrMallClearClickListener implements View.OnClickListener {

    final NoticeOrMallMessageActivity activity;

    public NoticeOrMallClearClickListener( NoticeOrMallMessageActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        // A null or empty list shows no dialog, so the tap does nothing.
        if ( NoticeOrMallMessageActivity.getMessages( activity ) != null && NoticeOrMallMessageActivity.getMessages( activity ).size() > 0 ) {

            NoticeOrMallMessageActivity.setDialog( activity, new MqDialog( activity, new ClearDialogCancelListener( this ), new ClearDialogConfirmListener( this ) ) );
            NoticeOrMallMessageActivity.getDialog( activity ).setTitleVisible( false );
            if ( NoticeOrMallMessageActivity.getType( activity ).equals( "notice_message" ) ) {
                NoticeOrMallMessageActivity.getDialog( activity ).setMessage( "确认清空通知中的所有消息?" );
            } else {
                NoticeOrMallMessageActivity.getDialog( activity ).setMessage( "确认清空商城小助手中的所有消息?" );
            }
            NoticeOrMallMessageActivity.getDialog( activity ).show();
        }
    }

}
