/*
 * Posted by ShareResultDispatcherAlt.onError. It passes the stored share type to the callback's
 * onFaild, if present.
 */
package unnamed;

class ShareFailureRunnableAlt implements Runnable {
	final ShareResultDispatcherAlt owner;
	final String message;

	ShareFailureRunnableAlt(ShareResultDispatcherAlt owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			owner.callback.onFaild(message);
		}
	}
}
