/*
 * When the dialog is confirmed, stores the user's choice on the sync activity and only then
 * requests a sync, so the choice is recorded before the request is issued.
 */
package unnamed;

import com.garbera.mq.manager.UserManager.ISelectDealVistorDialogLisenter;
import com.garbera.mq.view.activity.me.SyncNewActivity;

public class SyncDialogListener implements ISelectDealVistorDialogLisenter{
	final SyncNewActivity syncActivity;
	 

	public SyncDialogListener(SyncNewActivity syncActivity) {
		super();
		this.syncActivity = syncActivity;
	}


	@Override
	public void onSure(boolean result) {
		SyncNewActivity.setChangeDataToUser(syncActivity, result);
        SyncNewActivity.requestStartSync(syncActivity);
	}

}
