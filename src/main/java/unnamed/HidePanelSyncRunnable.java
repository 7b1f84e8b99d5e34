/*
 * Hides the fragment's sync banner with a 200 ms slide-up and opens SyncActivity at once, without
 * waiting for the animation to end.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.garbera.mq.view.activity.me.SyncActivity;
import com.garbera.mq.view.fragment.home.RecordFragment;

public class HidePanelSyncRunnable implements Runnable{
	final RecordFragment fragment;

	public HidePanelSyncRunnable(RecordFragment recordFragment) {
		super();
		this.fragment = recordFragment;
	}

	@Override
	public void run() {

		final View banner = RecordFragment.getSyncBanner(fragment);
		YoYo.with(Techniques.SlideOutUp).duration(200).delay(0)
				.playOn(banner);
		// GONE is set only after the same 200 ms as the slide, so the banner stays in layout while
		// it animates; hiding it first would cut the slide off.
		banner.postDelayed(new Runnable() {
			@Override
			public void run() {
				banner.setVisibility(View.GONE);
			}
		}, 200);
		fragment.startActivity(new Intent(fragment.getActivity(), SyncActivity.class));
	}

}
