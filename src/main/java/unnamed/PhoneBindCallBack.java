/*
 * Handles the phone-binding reply for the captcha screen. On success it updates the activity's
 * user, stores it, and then either closes the screen or moves on to the sex and age settings,
 * depending on the open type. Each of the three overrides calls showLoadEnd on the submit button.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.UserEvent;
import com.garbera.mq.view.activity.auth.CaptchaConfrimActivity;
import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;

import de.greenrobot.event.EventBus;

public class PhoneBindCallBack extends CallBack {

    final CaptchaConfrimActivity activity;

    public PhoneBindCallBack(CaptchaConfrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseOK(JsonObject resultObj) {
        super.parseOK(resultObj);
        CaptchaConfrimActivity.getSubmitButton(activity).showLoadEnd();
        activity.toast("绑定成功");

        // Without a user on the activity nothing is stored locally, but the toast and navigation
        // still happen.
        if (CaptchaConfrimActivity.getUser(activity) != null) {
            CaptchaConfrimActivity.getUser(activity).setPhone(CaptchaConfrimActivity.getPhone(activity));
            // Putting the constant first keeps a null provider from throwing. Only phone-provider
            // accounts get a PHONE_UPDATE event on the default EventBus.
            if ("phone".equals(CaptchaConfrimActivity.getUser(activity).getProvider())) {
                CaptchaConfrimActivity.getUser(activity).setPhone(CaptchaConfrimActivity.getPhone(activity));
                EventBus.getDefault().post(new UserEvent(UserEvent.EventType.PHONE_UPDATE, CaptchaConfrimActivity.getUser(activity)));
            }
            UserDB.insertOrUpdate(CaptchaConfrimActivity.getUser(activity));
        }

        // Type 3 finishes, type 4 opens the settings screen without finishing, and other types
        // stay open.
        if(CaptchaConfrimActivity.getOpenType(activity) == 3) {
            activity.finish();
        }
        if (CaptchaConfrimActivity.getOpenType(activity) == 4) {
            SexAgeSettingActivity.enterActivity(CaptchaConfrimActivity.getHostActivity(activity), true);
        }
    }

    @Override
    public void handleError() {
        super.handleError();
        CaptchaConfrimActivity.getSubmitButton(activity).showLoadEnd();
    }

    @Override
    public void parseOther(int succeedCode, JsonObject failObj) {
        super.parseOther(succeedCode, failObj);
        CaptchaConfrimActivity.getSubmitButton(activity).showLoadEnd();
    }
}
