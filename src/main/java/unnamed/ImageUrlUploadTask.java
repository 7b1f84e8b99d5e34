/*
 * Uploads images that already exist as MqImage objects. It collects each image's URL in list order
 * and passes those URLs to QiniuUpload.updateImageByUri, with a callback built by QiniuUploadTool
 * from the same list and the listener.
 */
package unnamed;

import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.manager.qiniu.GarberaUploadCbListener;
import com.garbera.mq.manager.qiniu.QiniuUploadTool;
import com.garbera.mq.util.qiniu.QiniuUpload;

import java.util.ArrayList;

public final class ImageUrlUploadTask implements Runnable {
	final ArrayList images;
	final GarberaUploadCbListener listener;

	public ImageUrlUploadTask(ArrayList argImages,
			GarberaUploadCbListener argListener) {
		this.images = argImages;
		this.listener = argListener;
	}

	@Override
	public void run() {
		// A null or empty list returns at once, without calling the listener.
		if (images == null || images.size() <= 0) {
			return;
		}
		QiniuUpload qiniu = new QiniuUpload();
		// 上传图片队列
		ArrayList<String> uris = new ArrayList<String>();
		for (MqImage image : (ArrayList<MqImage>) images) {
			uris.add(image.getUrl());
		}
		qiniu.updateImageByUri(uris, QiniuUploadTool.getUploadCallback(images,
				listener));

	}
}
