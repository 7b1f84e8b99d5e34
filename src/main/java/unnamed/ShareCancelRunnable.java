/*
 * Runs on the UI thread for ShareResultDispatcher and reports a cancelled share to its callback,
 * if one was given.
 */
package unnamed;

class ShareCancelRunnable implements Runnable {
    final ShareResultDispatcher owner;

    ShareCancelRunnable(ShareResultDispatcher owner) {
        this.owner = owner;
    }


    public void run() {
        if (owner.callback != null) {
            owner.callback.onCancel();
        }

    }
}
