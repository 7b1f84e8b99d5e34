/*
 * Runs one of the login screen's buttons, whose action is fixed by the type given at construction.
 * A type that matches no case leaves the click with no effect.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.auth.LoginActivityNew;
import com.garbera.mq.view.activity.auth.RegisterActivity;
import com.garbera.mq.view.activity.auth.RetrievePwActivity;

public class ButtonClickListener implements View.OnClickListener {

    final LoginActivityNew activity;

    /**
     * Chooses the click action: 0 closes, 3 logs in, 4 retrieves the password, 5 registers (its
     * answer comes back to onActivityResult under request code 1).
     */
    private int type;

    public ButtonClickListener(LoginActivityNew activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                activity.finish();
                // The exit animation is set right after finish, so the screen slides out toward
                // the bottom rather than using the default transition.
                activity.overridePendingTransition(R.anim.backspace, R.anim.slide_out_to_bottom);
                break;
            case 3:
                // Login starts only when neither field's text is equal to the empty literal.
                // Otherwise the click is ignored and no message is shown.
                if (!LoginActivityNew.getAccountGroup(activity).getText().equals("")
                        && !LoginActivityNew.getPasswordGroup(activity).getText().equals("")) {
                    LoginActivityNew.startLogin(activity);
                }
                break;
            case 4:
                RetrievePwActivity.enterActivity(activity, null);
                activity.overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);
                break;
            case 5:
                activity.startActivityForResult(new Intent(activity, RegisterActivity.class), 1);
                activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.backspace);
                break;
        }
    }
}
