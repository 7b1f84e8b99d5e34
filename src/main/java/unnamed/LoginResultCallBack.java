package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.helper.UserJsonHelper;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.view.activity.auth.LoginActivityNew;

/**
 * The answer of oauth/token: the user is stored as logged in and the screen closes. A refusal
 * shows the server's message (CallBack) and ends the button's loading state.
 */
public class LoginResultCallBack extends CallBack {

    final LoginActivityNew activity;

    public LoginResultCallBack(LoginActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void parseOK(JsonObject json) {
        User user = UserJsonHelper.nestedUserLogin(json.get("message").getAsJsonObject());
        UserManager.getInstance().setLogin(user);
        LoginActivityNew.finishLogin(activity);
        activity.finish();
    }

    @Override
    public void handleError() {
        LoginActivityNew.getLoginButton(activity).showLoadEnd();
    }
}
