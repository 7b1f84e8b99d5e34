package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.fragment.group.HomeGroupFragment;

/**
 * The sign-in button: reports today's sign-in (score type 0). Without a user the login screen
 * opens instead.
 */
public class SignInClickListener implements View.OnClickListener {

	final HomeGroupFragment fragment;

	public SignInClickListener(HomeGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (MqHelper.hasToken() && !MqHelper.getUserId().equals("")) {
			v.setEnabled(false);
			HomeGroupFragment.callRequestScore(fragment);
		} else {
			fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
		}
	}
}
