/*
 * Compresses a captured bitmap off the main thread, then builds share content from it and opens
 * the bottom share dialog. doInBackground delegates to compressInBackground, and onPostExecute
 * passes the result to showShareDialog on the UI thread. The content model carries a
 * ShareSendCallBack and a DynamicShareHandler, and both keep this task to reach the same activity.
 * The share file and url read from the activity must already be set before execute is called.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garbera.mq.data.model.ShareContentModel;
import com.garbera.mq.manager.share.ShareManager;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.view.activity.record.EveryDayAnalyseAcitivity;
import com.garbera.mq.widget.dialog.sharedialog.MqBottomShareDialog;

public class AnalyseShareBitmapTask extends AsyncTask<Bitmap, Void, Bitmap> {

	final EveryDayAnalyseAcitivity activity;
	public AnalyseShareBitmapTask(EveryDayAnalyseAcitivity acitivity){
		super();
		this.activity = acitivity;
	}
	
    protected Bitmap doInBackground(Bitmap... params) {
        Bitmap compressBitmap = compressInBackground(params);
        return compressBitmap;

    }

    protected Bitmap compressInBackground(Bitmap... params) {
        // Only params[0] is compressed and any further bitmaps are ignored; an empty argument
        // array fails here with an index error.
        return BitmapUtil.compressBitmap(params[0], 250, EveryDayAnalyseAcitivity.getShareFile(activity));

    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showShareDialog(result);

    }

    protected void showShareDialog(Bitmap result) {
        // Makes the title bar's right text button clickable again before the dialog is shown.
        EveryDayAnalyseAcitivity.getTitleBar(activity).setRightTextViewBtnClickable(true);
        ShareContentModel shareContent = new ShareContentModel();
        shareContent.setBitmap(result);
        // The image uri is the activity's stored url, the same value DynamicShareHandler later
        // posts as the photo path.
        shareContent.setImagePathUri(EveryDayAnalyseAcitivity.getUrl(activity));
        shareContent.setIsShareToDynamicAndWxFaverit(true);
        shareContent.setIsShareToDynamic(false);
        shareContent.setText(EveryDayAnalyseAcitivity.getShareText(activity));
        shareContent.setShareContentType(0);
        ShareManager.ISendCallBack sendshareCallBack = new ShareSendCallBack(this);
        shareContent.setShareCallBack(sendshareCallBack);
        // The dynamic handler gets this content model so it can reuse the callback set just above.
        shareContent.setShareToDynamicImp(new DynamicShareHandler(this, shareContent));
        MqBottomShareDialog.newInstance(activity, shareContent);
    }
}
