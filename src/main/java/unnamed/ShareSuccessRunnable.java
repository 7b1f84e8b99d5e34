/*
 * Posted by ShareResultDispatcher.onComplete. It reports success with the dispatcher's share
 * channel, if a callback exists.
 */
package unnamed;

class ShareSuccessRunnable implements Runnable {
    final ShareResultDispatcher owner;

    ShareSuccessRunnable(ShareResultDispatcher owner) {
        this.owner = owner;
    }


    public void run() {
        if (owner.callback != null) {
            owner.callback.onSuccess(owner.shareChannel);
        }
    }
}
