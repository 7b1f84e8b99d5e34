/*
 * Handles the cancel button of the clear-all confirmation dialog by dismissing the dialog stored
 * on the owning listener's activity, leaving every message untouched.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.message.NoticeOrMallMessageActivity;

class ClearDialogCancelListener implements android.view.View.OnClickListener{
    final NoticeOrMallClearClickListener owner;

    ClearDialogCancelListener(NoticeOrMallClearClickListener clearListener){
        this.owner = clearListener;
    }

    @Override
    public void onClick( View v ) {
        NoticeOrMallMessageActivity.getDialog( owner.activity ).dismiss();
    }
}
