/*
 * Frees the bitmap ShareManager holds for sharing once a share ends. Complete, error and cancel
 * all do the same thing: if a bitmap is stored, recycle it and then store null. Clearing it means
 * a later event on the same callback finds nothing and does not recycle the same bitmap twice.
 */
package unnamed;

import com.garbera.mq.manager.share.ShareManager;
import com.garbera.mq.util.thirdutils.ThirdShareCallBack;

import java.util.HashMap;

/**
 * 分享结束（完成、失败或取消）后回收分享图片的回调
 */
public class ShareCleanupCallback implements ThirdShareCallBack {
    final ShareManager shareManager;

    public ShareCleanupCallback(ShareManager argShareManager) {
        this.shareManager = argShareManager;

    }

    @Override
    public void onComplete(String share_media, String type,
                           HashMap<String, Object> simpleUser) {
        if (ShareManager.getShareBitmap(shareManager) != null) {
            ShareManager.getShareBitmap(shareManager).recycle();
            ShareManager.setShareBitmap(shareManager, null);
        }
    }

    @Override
    public void onError(String share_media, String shareType) {
        if (ShareManager.getShareBitmap(shareManager) != null) {
            ShareManager.getShareBitmap(shareManager).recycle();
            ShareManager.setShareBitmap(shareManager, null);
        }
    }

    @Override
    public void onCancel(String share_media, String shareType) {
        if (ShareManager.getShareBitmap(shareManager) != null) {
            ShareManager.getShareBitmap(shareManager).recycle();
            ShareManager.setShareBitmap(shareManager, null);
        }
    }
}
