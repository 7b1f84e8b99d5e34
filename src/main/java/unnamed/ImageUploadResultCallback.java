/*
 * Applies the result of a batch image upload to the MqImage list it was built with, then notifies
 * the listener. In both outcomes onCommonComplete runs first, followed by onSuccess or onFail.
 */
package unnamed;

import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.manager.qiniu.GarberaUploadCbListener;
import com.garbera.mq.util.qiniu.face.IUploadImageCallback;

import java.util.ArrayList;

public final class ImageUploadResultCallback implements
		IUploadImageCallback {

	final ArrayList images;
	final GarberaUploadCbListener listener;

	public ImageUploadResultCallback(ArrayList argImages,
			GarberaUploadCbListener argListener) {
		images = argImages;
		listener = argListener;
	}

	@Override
    public void onSuccess(ArrayList<String> strings) {
        // URL i is written to image i along with the uploaded flag and a zero retry count. Extra
        // URLs are ignored, and images without a URL keep their old values. For example, 3 images
        // and 2 URLs update images 0 and 1 only.
        if (strings != null && strings.size() > 0) {
            for (int i = 0; i < strings.size(); i++) {
                String url = strings.get(i);
                if (i < images.size()) {
                    MqImage image = (MqImage) images.get(i);
                    image.setUrl(url);
                    image.setUpload(true);
                    image.setRetryCount(0);
                }
            }
        }
        listener.onCommonComplete(images);
        listener.onSuccess(images);
    }

	@Override
    public void onFail(String key) {
        listener.onCommonComplete(images);
        listener.onFail();
    }

    @Override
    public void onCancel() {

	}

}
