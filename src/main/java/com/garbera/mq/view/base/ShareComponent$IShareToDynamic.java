package com.garbera.mq.view.base;

/**
 * One-method hook for the share-to-dynamic action.
 */
public interface ShareComponent$IShareToDynamic {
	public void shareToDynamic();
}
