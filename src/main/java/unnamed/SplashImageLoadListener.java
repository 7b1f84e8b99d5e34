package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.datasource.MqImagesDB;
import com.garbera.mq.util.BitmapUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Keeps the downloaded splash photo in MQ_IMAGE under its url, where the splash screen reads it on
 * the next start.
 */
public class SplashImageLoadListener extends SimpleImageLoadingListener {
    final SplashCallBack callBack;

    public SplashImageLoadListener(SplashCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage == null)
            return;
        MqImage image = MqImagesDB.getMqImageWithoutUUID(imageUri);
        if (image == null)
            image = new MqImage(imageUri, BitmapUtil.compressBitmap(loadedImage));
        else
            image.setByteBitmap(BitmapUtil.compressBitmap(loadedImage));
        MqImagesDB.insertOrUpdate(image);
    }
}
