/*
 * Leaves the avatar screen and drops the selection. It finishes the activity, clears the stored
 * bitmap, applies the zoom transition and dismisses the activity's mqdialog, which must already be
 * set.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.me.ShowIconActivity;

public class ShowIconExitListener implements View.OnClickListener {
	final ShowIconActivity activity;
	
	public ShowIconExitListener(ShowIconActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		ShowIconActivity.setAvatarBitmap(activity, null);
		activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
		activity.mqdialog.dismiss();
	}
}
