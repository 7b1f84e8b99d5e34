/*
 * Tracks one image of a multi-image Qiniu upload; each image has its own instance sharing the
 * QiniuUpload's finished counter and the urls list. When the counter reaches total, the full list
 * goes to onSuccess and the static upload manager is cleared. A failure re-requests a token for
 * the same bytes and key, and the third failure aborts the batch.
 */
package unnamed;

import com.garbera.mq.util.qiniu.QiniuUpload;
import com.garbera.mq.util.qiniu.face.IUploadImageCallback;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;

/**
 * 七牛上传之后的回调
 */
public class ImageUploadCallback implements UploadCallback {
	final QiniuUpload                 upload;
	final ArrayList<String>           urls;
	final int                         index;
	final int                         total;
	final IUploadImageCallback        callback;
	final byte[]                      data;
	final String                      key;
	/**
	 * 重试次数
	 */
	private int                       retryCount;

	public ImageUploadCallback(QiniuUpload upload, ArrayList<String> urls, int index, int total,
			IUploadImageCallback callback, byte[] data, String key) {
		super();
		this.upload = upload;
		this.urls = urls;
		this.index = index;
		this.total = total;
		this.callback = callback;
		this.data = data;
		this.key = key;
		this.retryCount = 0;
	}

	@Override
	public void onUploaded(String url) {
		QiniuUpload.incrementFinishedCount(upload);
		// urls must already hold total entries, since set() replaces slot index and throws on a
		// shorter list.
		urls.set(index, url);

		// 如果还有没传完的照片，则不做回调
		if (QiniuUpload.getFinishedCount(upload) != this.total) {
			return;
		}

		// 全部传完了，则做回调
		if (callback != null) {
			callback.onSuccess(urls);
			if (QiniuUpload.getUploadManager() != null) {
				QiniuUpload.setUploadManager((UploadManager) null);
			}
		}
	}

	@Override
	public void onFailed() {
		// 一个上传失败，则都失败了
		this.retryCount++;
		if (this.retryCount < 3) {
			QiniuUpload.requestUploadToken(upload, data, this, key);
			return;
		} else {
			if (callback != null) {
				QiniuUpload.setAborted(upload, true);
				callback.onFail("upload images fail");
				if (QiniuUpload.getUploadManager() != null) {
					QiniuUpload.setUploadManager((UploadManager) null);
				}
			}
		}
	}

}
