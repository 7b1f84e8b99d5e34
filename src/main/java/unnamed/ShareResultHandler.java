/*
 * Turns share-result messages, keyed by Message.what, into toasts on TipsDetailActivity: 4 is
 * cancel, 1 to 3 are success, 5 is failure, and any other code shows nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garbera.mq.view.activity.discover.TipsDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

public class ShareResultHandler extends Handler {

	final TipsDetailActivity activity;

	public ShareResultHandler(TipsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		// share cancelled
		case 4:
			MqToast.makeText(activity, "(￣3￣)不分享就不分享", Toast.LENGTH_SHORT)
					.show();
			break;
		// share succeeded
		case 1:
			MqToast.makeText(activity, "分享成功\\(≧▽≦)/", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			MqToast.makeText(activity, "分享成功\\(≧▽≦)/", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			MqToast.makeText(activity, "分享成功\\(≧▽≦)/", Toast.LENGTH_SHORT).show();
			break;
		// share failed
		case 5:
			// msg.obj is matched by simple class name only, so a class with one of these three
			// names in any package also stays silent. With a null obj the error toast always
			// shows.
			if (msg.obj != null) {
				String clazzName = msg.obj.getClass().getSimpleName();
				if ("WechatClientNotExistException".equals(clazzName) // 微信没安装
						|| "WechatTimelineNotSupportedException".equals(clazzName)// 微信版本过低
				|| "WechatFavoriteNotSupportedException".equals(clazzName)) {
					break;
				}
			}
			MqToast.makeText(activity, "分享出错了", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}
