/*
 * Posted by ShareResultDispatcher.onError. It passes the share type string it was built with to
 * the callback's onFaild, if a callback exists.
 */
package unnamed;

class ShareFailureRunnable implements Runnable {
    final ShareResultDispatcher owner;
    final String message;

    ShareFailureRunnable(ShareResultDispatcher owner, String message) {
        this.owner = owner;
        this.message = message;
    }


    public void run() {
        if (owner.callback != null) {
            owner.callback.onFaild(message);
        }
    }
}
