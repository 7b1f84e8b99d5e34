/*
 * Completes a login request. When the reply's "result" is 1, it builds a User from the "message"
 * object and stamps it with the provider given to this callback. It then has UserManager log that
 * user in before passing the user to the callback. A request error reports onFail with an empty
 * message.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.helper.UserJsonHelper;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.view.base.ILocalCallback;

public class UserLoginCallback extends CallBack {

    final UserManager userManager;
    final String provider;
    final ILocalCallback callback;

    public UserLoginCallback(UserManager argUserManager, String argProvider, ILocalCallback argCallback) {
        this.userManager = argUserManager;
        this.provider = argProvider;
        this.callback = argCallback;
    }

    @Override
    public void parseOK(JsonObject json) {
        // Any other result value calls neither onSucceed nor onFail.
        if (json.get("result").getAsInt() == 1) {
            User user = UserJsonHelper
                    .nestedUserLogin(json.get("message")
                            .getAsJsonObject());
            user.setProvider(provider);
            userManager.setLogin(user);
            callback.onSucceed(user);
        }
    }

    @Override
    public void handleError() {
        callback.onFail("");
    }

}
