/*
 * Handles clicks on the expert-application screen, with the action fixed by the mode passed at
 * construction. Mode 0 closes the activity. Mode 1 puts the apply button into its loading state
 * and asks the server for the current expert state.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.view.activity.me.AboutExpertActivity;

public class AboutExpertClickListener implements View.OnClickListener {
    final AboutExpertActivity activity;
	private int mode;

    public AboutExpertClickListener(AboutExpertActivity aboutExpertActivity, int mode) {
        this.activity = aboutExpertActivity;
        this.mode = mode;
    }

    @Override
	public void onClick(View v) {
		// Any mode other than 0 or 1 falls through, so the click does nothing.
		switch (mode) {
		case 0: // 返回
            activity.finish();
			break;
		case 1: // 申请达人认证
            AboutExpertActivity.getApplyButton(activity).showLoading();
			UserNet.getInstance().checkExpertState(AboutExpertActivity.getApplyCallBack(activity));
			break;
		}
	}
}
