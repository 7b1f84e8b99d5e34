/*
 * Builds and sends one WeChat share request on its own thread. For network content it downloads
 * the image, shrinks it into a thumbnail and shares a web page with link, title and text. For
 * local content (type 1) it shares the model's bitmap as an image with its own thumbnail. Any
 * failure is printed and swallowed, so neither the caller nor a callback learns that the share did
 * not go out.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.garbera.mq.util.thirdutils.ShareContentModel;
import com.garbera.mq.util.thirdutils.WXCoreManager;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.io.InputStream;
import java.net.URL;

// 微信分享的线程
public class WXShareThread extends Thread {
	final WXCoreManager   manager;
	final int             scene;
	final ShareContentModel model;

	public WXShareThread(WXCoreManager manager, int scene, ShareContentModel model) {
		super();
		this.manager = manager;
		this.scene = scene;
		this.model = model;
	}

	@Override
	public void run() {
		// 把分享类型换算成微信请求的scene
		int wxScene = 0;
		// Scene 3 maps to 1 and scene 4 to 2; any other value sends 0.
		switch (this.scene) {
			case 3:
				wxScene = 1;
				break;
			case 4:
				wxScene = 2;
				break;
			default:
				break;
		}

		// 来源，网络URL
		if (this.model.getShareContentType() != 1) {
			try {
				URL myFileUrl = new URL(this.model.getImageUrl());
				InputStream in = myFileUrl.openStream();
				Bitmap bitmap;
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
				Bitmap thumb = WXCoreManager.compressBitmap(this.manager, bitmap, 100);
				// The original is recycled only after compressBitmap has produced the thumbnail
				// from it.
				if (bitmap != null) {
					bitmap.recycle();
				}
				byte[] data = WXCoreManager.bitmapToBytes(this.manager, thumb);
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = this.model.getLink();
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = this.model.getTitle();
				msg.thumbData = data;
				msg.description = this.model.getText();
				// 构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The current time in milliseconds serves as the request's transaction id.
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				req.scene = wxScene;
				// 调用api接口，发送数据到微信
				WXCoreManager.getApi().sendReq(req);
				return;
			} catch (Throwable t) {
				t.printStackTrace();
				return;
			}
		}

		try {
			// An empty local path ends the share, although the image itself comes from getBitmap
			// rather than from the path.
			if (TextUtils.isEmpty(this.model.getImagePath())) {
				return;
			}
			WXImageObject imgObj = new WXImageObject(this.model.getBitmap());
			WXMediaMessage msg = new WXMediaMessage(imgObj);
			Bitmap thumb = WXCoreManager.compressBitmap(this.manager,
					this.model.getBitmap(), 200);
			byte[] data = WXCoreManager.bitmapToBytes(this.manager, thumb);
			msg.thumbData = data;

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = wxScene;
			WXCoreManager.getApi().sendReq(req);
			return;
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
