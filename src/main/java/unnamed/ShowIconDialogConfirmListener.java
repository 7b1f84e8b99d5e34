/*
 * Right-button handler for the discard dialog: it finishes the activity, clears the held avatar
 * bitmap, applies the zoom transition and dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.me.ShowIconActivity;

class ShowIconDialogConfirmListener implements View.OnClickListener {
	final ShowIconCloseClickListener owner;
	
	ShowIconDialogConfirmListener(ShowIconCloseClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.activity.finish();
		ShowIconActivity.setAvatarBitmap(owner.activity, null);
		owner.activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
		owner.activity.mqdialog.dismiss();
	}
}
