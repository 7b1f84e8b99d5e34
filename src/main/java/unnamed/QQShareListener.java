/*
 * Relays the outcome of a QQ or Qzone share to the share callback held by the owning
 * QQShareThread's model. Each outcome is tagged "qq" with a localized success, error or cancel
 * text looked up through the thread's manager. The manager is cleared only after a callback was
 * notified; with no callback the result is ignored.
 */
package unnamed;

import com.garbera.mq.R;
import com.garbera.mq.util.thirdutils.QQCoreManager;
import com.garbera.mq.util.thirdutils.ThirdUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQShareListener implements IUiListener {
	final QQShareThread shareThread;

	QQShareListener(QQShareThread shareThread) {
		this.shareThread = shareThread;
	}

	@Override
	public void onComplete(Object response) {
		if (this.shareThread.model.getShareCallBack() != null) {
			// Success carries no data, so null is passed as the third argument.
			this.shareThread.model.getShareCallBack().onComplete(
					"qq",
					ThirdUtil.getString(QQCoreManager.getContext(shareThread.manager),
							R.string.auth_share_success), null);
			this.shareThread.manager.clearContent();
		}
	}

	@Override
	public void onError(UiError error) {
		if (this.shareThread.model.getShareCallBack() != null) {
			this.shareThread.model
					.getShareCallBack()
					.onError(
							"qq",
							ThirdUtil.getString(QQCoreManager.getContext(shareThread.manager),
									R.string.auth_share_error));
			this.shareThread.manager.clearContent();
		}
	}

	@Override
	public void onCancel() {
		if (this.shareThread.model.getShareCallBack() != null) {
			this.shareThread.model.getShareCallBack().onCancel(
					"qq",
					ThirdUtil.getString(QQCoreManager.getContext(shareThread.manager),
							R.string.auth_share_cancle));
			this.shareThread.manager.clearContent();
		}
	}

}
