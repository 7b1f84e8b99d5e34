/*
 * Chains the custom-food download after CommonSyncTask's custom-food post succeeds; onFail is
 * empty, so a failed post starts no download.
 */
package unnamed;

import com.garbera.mq.manager.sync.CustomFoodSyncManager;
import com.garbera.mq.view.base.ILocalCallback;

class CustomFoodPostCallback implements ILocalCallback {
    final CommonSyncTask owner;

    CustomFoodPostCallback(CommonSyncTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(Object o) {
        downloadCustomFood((Void) o);
    }

    public void downloadCustomFood(Void result) {
        CustomFoodSyncManager.downLoadCustomFood();
    }

    @Override
    public void onFail(String error) {

    }
}
