/*
 * Reports a sync outcome to the sync activity's controller. Success clears the current user's
 * sync-failure flag in the database and then calls syncFinish; failure calls syncFaild.
 */
package unnamed;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.view.activity.me.SyncNewActivity;
import com.garbera.mq.view.base.ILocalCallback;

public class SyncCallback implements ILocalCallback{
	final SyncNewActivity syncActivity;

	public SyncCallback(SyncNewActivity syncActivity) {
		super();
		this.syncActivity = syncActivity;
	}


	@Override
	public void onSucceed(Object data) {
		// The cast succeeds only for null, because Void has no instances; any other object throws
		// ClassCastException.
		Void d=(Void) data;	
		handleSyncSuccess(d);
	}
    public void handleSyncSuccess(Void v) {	
    	
    	User user = UserDB.getById(MqHelper.getUserId());
    	// Without a stored user, the database step is skipped, but syncFinish still runs.
    	if(user != null){
    		user.setIsSyncFail(0);
    		UserDB.insertOrUpdate(user);
    	}
    	SyncNewActivity.getSyncController(syncActivity).syncFinish();

	}
	@Override
	public void onFail(String errCode) {
		SyncNewActivity.getSyncController(syncActivity).syncFaild();

	}


}
