/*
 * AsyncTask that compresses the first given bitmap in the background into the activity's image
 * file, then on the UI thread opens the bottom share dialog for the result. The share model
 * carries ShareResultCallback for the outcome and ShareToDynamicImp for posting to the feed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garbera.mq.data.model.ShareContentModel;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.view.activity.FoodOrSportRecordShareActivity;
import com.garbera.mq.widget.dialog.sharedialog.MqBottomShareDialog;

/** 压缩要分享的bitmap，然后弹出分享对话框 */
public class ShareBitmapTask extends AsyncTask<Bitmap, Void, Bitmap> {

    final FoodOrSportRecordShareActivity activity;

    public ShareBitmapTask(FoodOrSportRecordShareActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(Bitmap... params) {
        Bitmap realbitmap = compress(params);
        return realbitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        shareBitmap(result);
    }

    protected Bitmap compress(Bitmap... params) {
        // Only params[0] is used, so execute needs at least one bitmap.
        return BitmapUtil.compressBitmap(params[0], 250, FoodOrSportRecordShareActivity.getImageFile(activity));
    }

    protected void shareBitmap(Bitmap bitmapParam) {
        // The title bar's right button is made clickable again only here, after compression has
        // finished.
        FoodOrSportRecordShareActivity.getTitleBar(activity).setRightTextViewBtnClickable(true);
        final ShareContentModel share = new ShareContentModel();
        share.setBitmap(bitmapParam);
        share.setImagePathUri(FoodOrSportRecordShareActivity.getImageUrl(activity));
        share.setIsShareToDynamicAndWxFaverit(true);
        share.setShareContentType(0);
        share.setShareCallBack(new ShareResultCallback(this));
        // The same model is passed in so the feed path can reuse its share callback.
        share.setShareToDynamicImp(new ShareToDynamicImp(this, share));
        MqBottomShareDialog.newInstance(activity, share);
    }

}
