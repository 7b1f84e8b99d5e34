/*
 * Reacts to the end of an avatar upload. On success it restores the watermark flag, sends the new
 * avatar string to the server with the activity's callback, and then updates the local user, the
 * avatar preference and event bus subscribers. On failure it restores the flag and toasts on the
 * UI thread.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.net.AuthNet;
import com.garbera.mq.event.UserEvent;
import com.garbera.mq.manager.qiniu.GarberaUploadSimpleLister;
import com.garbera.mq.manager.qiniu.QiniuUploadTool;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.ShowIconActivity;

import de.greenrobot.event.EventBus;

public class ShowIconUploadListener extends GarberaUploadSimpleLister {
	final ShowIconActivity activity;
	
	public ShowIconUploadListener(ShowIconActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String avatar) {
		QiniuUploadTool.setNeedWaterMark(true);

		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("icon", avatar);

		AuthNet.getInstance().setUserIcon(jsonObject, ShowIconActivity.getUploadCallBack(activity));

		// The database update, preference, event, toast and finish all happen only when the user
		// id is non-empty and that user exists. Otherwise the server request is still sent but the
		// screen stays open.
		String userId = MqHelper.getUserId();
		if (!userId.equals("")) {
			User user = UserDB.getById(userId);
			if (user != null) {
				user.setIcon(avatar);
				UserDB.getDao().insertOrReplace(user);
				PrefManager.getInstance().setString("avatar",
						avatar);
				EventBus.getDefault().post(
						new UserEvent(UserEvent.EventType.ICON_UPLOAD, user));

				UIUtils.showToast(activity,
						"头像保存成功");
				activity.finish();

			}
		}
	}

	@Override
	public void onFail() {
		QiniuUploadTool.setNeedWaterMark(true);
		activity.runOnUiThread(new ShowIconUploadFailToast(this));
	}
}
