/*
 * The token check alone picks the destination. Each launch starts from the fragment and is paired
 * with its own enter and exit animations.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.message.MessageActivity;
import com.garbera.mq.view.fragment.group.HomeGroupFragment;

/**
 * The message icon of the community header: opens the inbox, or the login screen without a token.
 */
public class MessageClickListener implements View.OnClickListener {

	final HomeGroupFragment fragment;

	public MessageClickListener(HomeGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (MqHelper.hasToken()) {
			fragment.startActivity(new Intent(fragment.getActivity(), MessageActivity.class));
			// overridePendingTransition must come right after startActivity to apply to that
			// launch, and getActivity() needs the fragment to be attached when the click happens.
			fragment.getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.ms_dao_alpha);
		} else {
			fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
			fragment.getActivity().overridePendingTransition(R.anim.ms_pop_in, R.anim.slide_up_out);
		}
	}
}
