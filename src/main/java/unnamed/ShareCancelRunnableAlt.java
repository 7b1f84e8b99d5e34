/*
 * Runs on the UI thread for ShareResultDispatcherAlt and reports a cancel to its callback, if
 * present.
 */
package unnamed;

class ShareCancelRunnableAlt implements Runnable {
	final ShareResultDispatcherAlt owner;

	ShareCancelRunnableAlt(ShareResultDispatcherAlt owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			owner.callback.onCancel();
		}

	}
}
