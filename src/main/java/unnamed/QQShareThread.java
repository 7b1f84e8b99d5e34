/*
 * Builds the share Bundle from a ShareContentModel and hands it, with a QQShareListener tied to
 * this thread, to the manager's Tencent instance. Title, link, summary, site and a one-element
 * image list are always set. toQQ selects shareToQQ; otherwise shareToQzone is used.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.garbera.mq.util.thirdutils.QQCoreManager;
import com.garbera.mq.util.thirdutils.ShareContentModel;

import java.util.ArrayList;

/**
 * QQ空间分享的线程
 * (with toQQ set, the share goes to a QQ friend instead)
 */
public class QQShareThread extends Thread {
	final QQCoreManager   manager;
	final ShareContentModel model;
	final Activity        activity;
	final boolean         toQQ;

	public QQShareThread(QQCoreManager manager, ShareContentModel model, Activity activity, boolean toQQ) {
		super();
		this.manager = manager;
		this.model = model;
		this.activity = activity;
		this.toQQ = toQQ;
	}

	@Override
	public void run() {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", model.getTitle());
		params.putString("targetUrl", model.getLink());
		params.putString("summary", model.getText());
		params.putString("site", model.getSite());
		ArrayList<String> imageUrls = new ArrayList<String>();
		// Content type 1 takes the image from the local path; any other value takes it from the
		// network URL.
		if (model.getShareContentType() == 1) {
			// 图片来源，本地
			imageUrls.add(model.getImagePath());
		} else {
			// 图片来源，网络
			imageUrls.add(model.getImageUrl());
		}
		params.putStringArrayList("imageUrl", imageUrls);

		if (toQQ) {
			// QQ takes one image: a url, or a local path under its own key
			params.putString(model.getShareContentType() == 1 ? "imageLocalUrl" : "imageUrl", imageUrls.get(0));
			QQCoreManager.getTencent(this.manager).shareToQQ(this.activity, params, new QQShareListener(this));
			return;
		}
		QQCoreManager.getTencent(this.manager).shareToQzone(this.activity, params,
				new QQShareListener(this));
	}
}
