/*
 * Uploads in-memory images. It builds one MqImage per input, with a random UUID and the matching
 * entry of urls. These are passed, together with the images and urls, to
 * QiniuUpload.updateImageByBitmap using a callback built by QiniuUploadTool from the new MqImage
 * list and the listener.
 */
package unnamed;

import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.manager.qiniu.GarberaUploadCbListener;
import com.garbera.mq.manager.qiniu.QiniuUploadTool;
import com.garbera.mq.util.qiniu.QiniuUpload;

import java.util.ArrayList;
import java.util.UUID;

public final class ImageUploadTask implements Runnable {
    final ArrayList images;
    final ArrayList urls;
    final GarberaUploadCbListener listener;

    public ImageUploadTask(ArrayList argImages, ArrayList argUrls, GarberaUploadCbListener argListener) {
        this.images = argImages;
        this.urls = argUrls;
        this.listener = argListener;
    }

    @Override
    public void run() {
        ArrayList<MqImage> mqImages = new ArrayList<MqImage>();
        // Both lists must be non-empty and of equal length, because entry i of urls is paired with
        // image i. Otherwise the listener gets onFail and nothing is uploaded.
        if (images == null || urls == null || images.size() <= 0 || images.size() != urls.size()) {
            listener.onFail();
            return;
        }

        for (int i = 0; i < images.size(); i++) {
            MqImage mqImage = new MqImage();
            mqImage.setUuid(UUID.randomUUID().toString());
            mqImage.setUrl((String)urls.get(i));
            mqImages.add(mqImage);
        }
        QiniuUpload qiniuUpload = new QiniuUpload();
        qiniuUpload.updateImageByBitmap(images,
                QiniuUploadTool.getUploadCallback(mqImages,listener), urls);
    }
}
