/*
 * Receives the outcome of a patch download made for AndFixManager. On success the file at
 * patchPath goes to the manager's patch manager, and failures are only logged.
 */
package unnamed;

import com.garbera.mq.manager.AndFixManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.base.ILocalCallback;

import java.io.IOException;

/**
 * Applies a downloaded patch and remembers its hash, so the same patch is not fetched again.
 */
public class PatchDownloadCallback implements ILocalCallback<Void> {
    final AndFixManager manager;
    final String patchPath;
    final String hash;

    public PatchDownloadCallback(AndFixManager manager, String patchPath, String hash) {
        this.manager = manager;
        this.patchPath = patchPath;
        this.hash = hash;
    }

    @Override
    public void onSucceed(Void result) {
        try {
            AndFixManager.getPatchManager(manager).addPatch(patchPath);
            // The hash is stored only after addPatch returns; if addPatch throws, no hash is
            // saved.
            PrefManager.getInstance().setString("andfixhash", hash);
        } catch (IOException e) {
            LogUtils.LOGE("AndFixManager", "patch not applied: " + e.getMessage());
        }
    }

    @Override
    public void onFail(String message) {
        // The message passed in is not logged, and no hash is stored.
        LogUtils.LOGE("AndFixManager", "patch download failed");
    }
}
