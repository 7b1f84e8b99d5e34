package unnamed;

import android.view.View;

import com.garbera.mq.data.model.SendDynamicInparam;
import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.view.fragment.group.HomeGroupFragment;

/**
 * The write icon of the dynamic tab: opens the editor for a plain dynamic (login is checked by
 * enterActivity).
 */
public class HomeGroupSendDynamicListener implements View.OnClickListener {

	final HomeGroupFragment fragment;

	public HomeGroupSendDynamicListener(HomeGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SendDynamicInparam param = new SendDynamicInparam(fragment.getActivity());
		param.setDynamic();
		SendDynamicActivity.enterActivity(param);
	}
}
