/*
 * Handles the close control on the avatar screen. If an unsaved avatar bitmap is held, it asks for
 * confirmation in a two-button dialog; otherwise it finishes at once with the zoom transition.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.me.ShowIconActivity;
import com.garbera.mq.widget.dialog.MqDialog;

public class ShowIconCloseClickListener implements View.OnClickListener {
	final ShowIconActivity activity;
	
	public ShowIconCloseClickListener(ShowIconActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (ShowIconActivity.getAvatarBitmap(activity) != null) {
			// The dialog is kept in the activity's mqdialog field so the cancel and confirm
			// listeners can reach and dismiss it.
			activity.mqdialog = new MqDialog(activity, new ShowIconDialogCancelListener(this) , new ShowIconDialogConfirmListener(this));
			activity.mqdialog.setTitle("是否放弃上传的头像?");
			activity.mqdialog.setMessage("");
			activity.mqdialog.setLeftButtonText("取消");
			activity.mqdialog.setRightButtonText("确定");
			activity.mqdialog.show();

		} else {
			activity.finish();
			activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
		}
	}

}
