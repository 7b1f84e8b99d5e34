/*
 * Toasts the avatar-save failure message; the upload listener's failure callback posts it to the
 * UI thread.
 */
package unnamed;

import com.garbera.mq.util.UIUtils;

class ShowIconUploadFailToast implements Runnable {
	final ShowIconUploadListener owner;
	
	ShowIconUploadFailToast(ShowIconUploadListener owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		UIUtils.showToast(owner.activity,
				"头像保存失败");
	}
}
