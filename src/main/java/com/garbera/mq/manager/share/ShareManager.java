package com.garbera.mq.manager.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.garbera.mq.R;
import com.garbera.mq.data.model.ShareContentModel;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.util.thirdutils.QQCoreManager;
import com.garbera.mq.util.thirdutils.WBCoreManager;
import com.garbera.mq.util.thirdutils.WXCoreManager;

import java.io.File;

import unnamed.ShareCleanupCallback;
import unnamed.ShareResultDispatcher;
import unnamed.ShareResultDispatcherAlt;

/**
 * Sends a share to the platform the content names: 0 WeChat chat, 1 WeChat moments, 2 Weibo,
 * 3 and 4 Qzone, 5 a QQ friend. QQ and WeChat results reach the content's callback on the UI thread;
 * Weibo answers through SinaShareReposeActivity, which reads the current callback.
 */
public class ShareManager {

	/** Outcome of a share; onSuccess gets the platform. */
	public interface ISendCallBack {
		void onSuccess(int sharePlatform);

		void onFaild(String message);

		void onCancel();
	}

	private static ShareManager instance;

	private Context context;
	private ISendCallBack currentShareCallBack;
	private Bitmap shareBitmap;

	private ShareManager() {
	}

	public static synchronized ShareManager getInstance() {
		if (instance == null)
			instance = new ShareManager();
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public static Bitmap getShareBitmap(ShareManager manager) {
		return manager.shareBitmap;
	}

	public static void setShareBitmap(ShareManager manager, Bitmap bitmap) {
		manager.shareBitmap = bitmap;
	}

	public ISendCallBack getCurrentShareCallBack() {
		return currentShareCallBack;
	}

	public void setCurrentShareCallBack(ISendCallBack callBack) {
		this.currentShareCallBack = callBack;
	}

	public void sendShare(ShareContentModel content) {
		if (content == null)
			return;
		Activity activity = content.getmActivity();
		ISendCallBack callBack = content.getShareCallBack();
		if (activity == null) {
			if (callBack != null)
				callBack.onFaild(context.getString(R.string.auth_share_error));
			return;
		}
		int platform = content.getSharePlatformType();
		com.garbera.mq.util.thirdutils.ShareContentModel model = new com.garbera.mq.util.thirdutils.ShareContentModel();
		model.setTitle(content.getText());
		model.setText(content.getText());
		model.setLink(content.getLink());
		model.setSite(context.getString(R.string.app_name));
		model.setImageUrl(content.getImageUrl());
		model.setImagePath(toPath(content.getImagePathUri()));
		model.setBitmap(content.getBitmap());
		// The screens mark a web page 1 and an image 0; the platform threads read 1 as a local image.
		model.setShareContentType(content.getShareContentType() == 1 ? 0 : 1);
		switch (platform) {
		case 0:
		case 1:
			// WeChat's thread downloads a page's thumbnail: without a picture of its own, the page
			// gets its bitmap or the app's icon, as a local file's url.
			if (model.getShareContentType() == 0 && TextUtils.isEmpty(model.getImageUrl())) {
				File thumb = new File(context.getCacheDir(), "share_thumb.jpg");
				BitmapUtil.compressBitmap(content.getBitmap() != null ? content.getBitmap()
						: BitmapUtil.readBitmap(context, R.drawable.ic_launcher), 32, thumb);
				model.setImageUrl(Uri.fromFile(thumb).toString());
			}
			model.setShareCallBack(new ShareResultDispatcherAlt(this, activity, callBack, platform));
			WXCoreManager.getInstance().share(activity, platform == 1 ? 3 : 0, model);
			break;
		case 2:
			shareBitmap = content.getBitmap();
			currentShareCallBack = callBack;
			model.setShareCallBack(new ShareCleanupCallback(this));
			WBCoreManager.getInstance().share(activity, model);
			break;
		default:
			if (platform == 4 && content.getQqZoneUrl() != null && content.getQqZoneUrl().length() > 0)
				model.setLink(content.getQqZoneUrl());
			model.setShareCallBack(new ShareResultDispatcher(this, activity, callBack, platform));
			QQCoreManager.getInstance().share(activity, model, platform == 5);
			break;
		}
	}

	/** A "file:" uri becomes its path; anything else stays as it is. */
	private static String toPath(String uri) {
		if (uri != null && uri.startsWith("file:"))
			return Uri.parse(uri).getPath();
		return uri;
	}
}
