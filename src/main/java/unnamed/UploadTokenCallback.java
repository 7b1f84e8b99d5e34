/*
 * Once a Qiniu token arrives, stores the returned key on the QiniuUpload and puts the bytes
 * through the shared upload manager with a progress handler and a cancel signal. A null or empty
 * token or key reports onFailed. A cancelled upload sends nothing and tells no one.
 */
package unnamed;

import com.garbera.mq.util.qiniu.QiniuUpload;
import com.garbera.mq.util.qiniu.face.IGetTokenCallback;
import com.qiniu.android.storage.UploadOptions;

public class UploadTokenCallback implements IGetTokenCallback {
	final QiniuUpload    upload;
	final String         key;
	final byte[]         data;
	final UploadCallback callback;

	public UploadTokenCallback(QiniuUpload upload, String key, byte[] data, UploadCallback callback) {
		super();
		this.upload = upload;
		this.key = key;
		this.data = data;
		this.callback = callback;
	}

	@Override
	public void onGetQiniuToken(String token, String key) {
		// The key parameter, returned with the token, shadows the field this.key, which is the
		// object name later passed through the dealer.
		if (token == null || "".equals(token) || key == null || "".equals(key)) {
			this.callback.onFailed();
			return;
		}
		QiniuUpload.setKey(upload, key);

		if (!QiniuUpload.isCancelled(upload)) {
			String keyHandled = QiniuUpload.getDealer().getKey(this.key);
			QiniuUpload.getUpLoadManager().put(this.data, keyHandled, token,
					QiniuUpload.createProgressHandler(upload, callback),
					new UploadOptions(null, null, false, null, new UploadCancelSignal(this)));
		}
	}
}
