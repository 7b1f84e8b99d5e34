/*
 * Turns Qiniu's completion report for one upload into an UploadCallback result. A non-OK response,
 * a null response body, or missing w or h fields all become onFailed.
 */
package unnamed;

import com.garbera.mq.util.qiniu.QiniuUpload;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadCompletionHandler implements UpCompletionHandler {
	final QiniuUpload    upload;
	final UploadCallback callback;

	public UploadCompletionHandler(QiniuUpload upload, UploadCallback callback) {
		super();
		this.upload = upload;
		this.callback = callback;
	}

	@Override
	public void complete(String key, ResponseInfo info, JSONObject response) {

		if (info.isOK()) {
			// 服务端返回的json包
			if (response != null) {
				try {
					int width = response.getInt("w");
					int height = response.getInt("h");
					// The URL joins the upload's stored key, the object key and the reported size:
					// stored key P, object key a.jpg, 640 by 480 gives
					// P/a.jpg?width=640&height=480.
					String url = QiniuUpload.getKey(this.upload) + "/" + key + "?width=" + width
							+ "&height=" + height;
					if (callback != null) {
						callback.onUploaded(url);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					callback.onFailed();
				}
			} else if (callback != null) {
				callback.onFailed();
			}
		} else {
			if (callback != null) {
				callback.onFailed();
			}
		}
	}

}
