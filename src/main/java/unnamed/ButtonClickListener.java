package unnamed;

import android.content.Intent;
import android.view.View;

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
                activity.overridePendingTransition(2130968582, 2130968600);
                break;
            case 3:
                if (!LoginActivityNew.getAccountGroup(activity).getText().equals("")
                        && !LoginActivityNew.getPasswordGroup(activity).getText().equals("")) {
                    LoginActivityNew.startLogin(activity);
                }
                break;
            case 4:
                RetrievePwActivity.enterActivity(activity, null);
                activity.overridePendingTransition(2130968588, 2130968590);
                break;
            case 5:
                activity.startActivityForResult(new Intent(activity, RegisterActivity.class), 1);
                activity.overridePendingTransition(2130968598, 2130968582);
                break;
        }
    }
}
