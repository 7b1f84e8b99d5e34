/*
 * Routes clicks on the avatar screen by the action code fixed at construction. Code 1 opens the
 * album picker, 2 uploads the chosen avatar, and 13 dismisses the activity's pending dialog. Any
 * other code does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.garbera.mq.manager.qiniu.QiniuUploadTool;
import com.garbera.mq.view.activity.me.ShowIconActivity;

import java.util.ArrayList;

public class ShowIconActionListener implements View.OnClickListener {
	final ShowIconActivity activity;
	
	public ShowIconActionListener(ShowIconActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}
	
	private int action;
	
	@Override
	public void onClick(View v) {
		switch (action) {
		case 1:
			// pick a new avatar from the album
			activity.startAlbumActivity(0);
			break;
		case 2:
			// upload the selected avatar without a watermark
			if (ShowIconActivity.getAvatarBitmap(activity) != null && ShowIconActivity.getFileExtension(activity) != null) {
			// The upload runs only when both a bitmap and a file extension are set. The watermark
			// flag is a static toggle, and the upload listener turns it back on after success or
			// failure.
			QiniuUploadTool.setNeedWaterMark(false);

			ArrayList<String> mImagesPath = new ArrayList<String>();
			ArrayList<Bitmap> mBitmaps = new ArrayList<Bitmap>();

			mImagesPath.add(ShowIconActivity.getSelectedPath(activity));
			mBitmaps.add(ShowIconActivity.getAvatarBitmap(activity));

			QiniuUploadTool.upLoadMqImage(mBitmaps, ShowIconActivity.getUploadListener(activity), mImagesPath);
			}
			break;
		case 13:
			ShowIconActivity.getPendingDialog(activity).dismiss();
			break;
			
		default:
			break;
		}
	}

}
