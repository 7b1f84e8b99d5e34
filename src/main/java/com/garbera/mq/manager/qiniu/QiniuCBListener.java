/*
 * Receives the outcome of one upload: a failure, or the resulting url.
 */
package com.garbera.mq.manager.qiniu;

public interface QiniuCBListener {
	
	public void onFail();

	public void onSuccess(String url);
	
}
