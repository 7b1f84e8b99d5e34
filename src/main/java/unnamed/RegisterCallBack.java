/*
 * Processes the registration response. Result 1 stores the new user locally and returns to the
 * login screen. Result 2 shows the server's message. Any other result shows a generic send error.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.auth.RegisterActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

public class RegisterCallBack extends CallBack {
	
	final RegisterActivity activity;
	
	public RegisterCallBack(RegisterActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public void parse(JsonObject json) {
        int resultCode = json.get("result").getAsInt();
        if(resultCode==1) {
            JsonObject perfectUser = json.get("message").getAsJsonObject();
            // The user id and token go into preferences, and the full user record goes into
            // UserDB, all before the activity finishes.
            activity.prefManager.setString("user", perfectUser.get("_id").getAsString());
            activity.prefManager.setString("token", perfectUser.get("token").getAsString());

            UserDB.insertOrUpdate(activity.gson.fromJson(perfectUser,User.class));

            // Registers the user id as the push client's alias.
            MiPushClient.setAlias(activity,perfectUser.get("_id").getAsString(),null);
            Intent intent=new Intent(activity,LoginActivity.class);
            intent.putExtra("register", "success");
            // RESULT_OK with a register extra of success marks completion, as opposed to the
            // cancel value that RegisterActionListener sends.
            activity.setResult(Activity.RESULT_OK,intent);
            activity.finish();
            // BackgroundService is started with command 10 after the result is set.
            Intent download=new Intent(activity,BackgroundService.class);
            download.putExtra("command",10);
            activity.startService(download);

        } else if(resultCode==2) {
            String message = json.get("message").getAsString();
            UIUtils.showToast(activity.getBaseContext(), message);
        } else {
            UIUtils.showToast(activity.getBaseContext(), activity.getString(R.string.send_error));
        }
	}
}
