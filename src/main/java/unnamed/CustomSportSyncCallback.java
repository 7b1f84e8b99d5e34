/*
 * Starts the custom-sport download once CommonSyncTask's custom-sport post reports success; onFail
 * is empty, so a failed post triggers no download.
 */
package unnamed;

import com.garbera.mq.manager.sync.CustomSportSyncManager;
import com.garbera.mq.view.base.ILocalCallback;

class CustomSportSyncCallback implements ILocalCallback {
    final CommonSyncTask owner;

    CustomSportSyncCallback(CommonSyncTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(Object o) {
        downloadCustomSport((Void) o);
    }

    public void downloadCustomSport(Void result) {
        CustomSportSyncManager.downLoadCustomSport();
    }

    @Override
    public void onFail(String error) {

    }
}
