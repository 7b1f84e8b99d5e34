/*
 * Runnable that finishes the share activity reached through the callback's ShareBitmapTask after a
 * successful share.
 */
package unnamed;

class ShareFinishTask implements Runnable {
    final ShareResultCallback callback;

    ShareFinishTask(ShareResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.shareTask.activity.finish();
    }
}
