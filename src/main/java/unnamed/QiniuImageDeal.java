/*
 * Supplies the app-side steps an IQiniuDeal upload needs: getting an upload token, naming each
 * file, and turning a local path into the bytes to send. Some token requests always go to the
 * server through QiniuTokenNetCallback. The rest reuse the token cached in QiniuUploadTool, or
 * refresh it through QiniuTokenRefreshCallback, which writes the result back into that cache.
 */
package unnamed;

import android.graphics.Bitmap;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.net.AuthNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.qiniu.QiniuUploadTool;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.util.PhotoUtils;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.qiniu.face.IGetTokenCallback;
import com.garbera.mq.util.qiniu.face.IQiniuDeal;
import com.garbera.mq.widget.MqImageView;

import java.util.Date;
import java.util.UUID;

public final class QiniuImageDeal extends
		IQiniuDeal {
	@Override
	public void onGetToken(IGetTokenCallback callback, String path) {
        CallBack callback1;
		// When user tokens are disabled or the path is a GIF, a token is requested with a null
		// user name, and the cache is neither read nor updated.
		if (!QiniuUploadTool.isUserTokenEnabled() || MqImageView.isGif(path)) {
            callback1 = new QiniuTokenNetCallback(this, callback);
			AuthNet.getInstance().getUploadToken(null, callback1);
		} else {
			// 缓存的token超过15分钟，且已登录并需要刷新时重新获取
			if ((QiniuUploadTool.getTokenTime() == null
					|| (QiniuUploadTool.getTokenTime().getTime() + 900000L < new Date()
							.getTime())) && MqHelper.hasToken() && QiniuUploadTool.isNeedRefresh()) {
				if (StringUtil.isNullOrEmpty(QiniuUploadTool.getUserName())) { // 初始化用户名
					User user = UserDB.getById(MqHelper.getUserId());
					if (user != null) {
						QiniuUploadTool.setUserName(user.getNickname());
					}
				}
                callback1 = new QiniuTokenRefreshCallback(this, callback);
				AuthNet.getInstance().getUploadToken(QiniuUploadTool.getUserName(), callback1);
			} else {
				// Reached when any refresh condition fails. For example, a token fetched 10
				// minutes ago (600000 ms, under the 900000 ms limit) is returned straight from the
				// cache.
				callback.onGetQiniuToken(QiniuUploadTool.token,
						 QiniuUploadTool.getDomain());
			}
		}
	}

	@Override
	public String getKey(String path) {
		if (StringUtil.isNullOrEmpty(path)) {
		}
		// The key is a random UUID, a dash, the current milliseconds, and a .gif or .jpg suffix
		// chosen from the path, so each call yields a new key.
		String suffix = (MqImageView.isGif(path) ? ".gif" : ".jpg");
		String formatUUID = UUID.randomUUID().toString() + "-"
				+ System.currentTimeMillis();
		return formatUUID + suffix;
	}

	@Override
	public byte[] compressBitmap(Bitmap bitmap) {
		return BitmapUtil.compressBitmap(bitmap);
	}

	@Override
	public byte[] getBytesByUri(String url) {
		byte[] uploadData = null;
		if (MqImageView.isGif(url)) {
			if (uploadData == null) {
				uploadData = PhotoUtils
						.getFileBytes(url.replace("file://", ""));
			}
		} else {
			if (uploadData == null) {
				Bitmap bitmap = BitmapUtil.decodeBitmapFromLocalPath(url, 640,
						0);

				if (bitmap != null) {
					uploadData = compressBitmap(bitmap);
					bitmap.recycle();
				}
			}
		}
		return uploadData;
	}


}
