/*
 * Lets the Qiniu upload manager poll for cancellation, answering from the cancel flag QiniuUpload
 * keeps for the owning token callback's upload.
 */
package unnamed;

import com.garbera.mq.util.qiniu.QiniuUpload;
import com.qiniu.android.storage.UpCancellationSignal;

class UploadCancelSignal implements UpCancellationSignal {
	final UploadTokenCallback owner;

	UploadCancelSignal(UploadTokenCallback owner) {
		this.owner = owner;
	}

	@Override
	public boolean isCancelled() {
		return QiniuUpload.isCancelled(this.owner.upload);
	}

}
