/*
 * One listener class serves several login-screen buttons, and the integer type fixed at
 * construction picks the action in onClick. Two actions pass callbacks built on this listener,
 * which lets registration and password recovery reach the login activity.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;
import com.garbera.mq.view.activity.auth.RetrievePwActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class LoginActionClickListener implements View.OnClickListener {

    final LoginActivity activity;

    /**
     * The handled values are 0, 3, 4, 5, 6 and 7; any other value makes a click do nothing.
     */
    private int type;

    public LoginActionClickListener(LoginActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                activity.finish();
                // The transition is applied right after finish, so the screen slides out to the
                // bottom.
                activity.overridePendingTransition(R.anim.backspace, R.anim.slide_out_to_bottom);
                break;
            case 3:
                // Login starts only when both the account and password text are non-empty;
                // otherwise the click is silently ignored.
                if (!LoginActivity.getAccountGroup(activity).getText().equals("")
                        && !LoginActivity.getPasswordGroup(activity).getText().equals("")) {
                    LoginActivity.startLogin(activity);
                }
                break;
            case 4:
                PhoneRegisterActivity.enterActivity(activity, 0, new HomeRefreshCallback(this));
                activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.backspace);
                break;
            case 5:
                RetrievePwActivity.enterActivity(activity, new RetrievePwCallback(this));
                activity.overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);
                break;
            case 6:
                activity.showPhotoDialog();
                break;
            case 7:
                // The feedback user info and its remark map are reused when present, so existing
                // entries survive. The current user ID goes under the "用户ID" key, replacing any
                // earlier value.
                FeedbackAgent agent = new FeedbackAgent(LoginActivity.getHostActivity(activity));
                UserInfo info = agent.getUserInfo();
                if (info == null) {
                    info = new UserInfo();
                }
                Map<String, String> contact = info.getRemark();
                if (contact == null) {
                    contact = new HashMap<String, String>();
                }
                contact.put("用户ID", MqHelper.getUserId());
                info.setRemark(contact);
                agent.setUserInfo(info);
                agent.startFeedbackActivity();
                break;
        }
    }
}
