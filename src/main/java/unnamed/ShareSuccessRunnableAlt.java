/*
 * Posted by ShareResultDispatcherAlt.onComplete. It reports success with the stored share channel,
 * if present.
 */
package unnamed;

class ShareSuccessRunnableAlt implements Runnable {
	final ShareResultDispatcherAlt owner;

	ShareSuccessRunnableAlt(ShareResultDispatcherAlt owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			owner.callback.onSuccess(owner.shareChannel);
		}
	}
}
