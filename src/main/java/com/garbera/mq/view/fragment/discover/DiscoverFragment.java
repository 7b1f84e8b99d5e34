/*
 * Shows the discover menu, where seven items share one click listener class keyed 0 to 6. Four of
 * these items are also menu bars whose text and background show the undone task count, the
 * pedometer switch and shop flags read from shared preferences. The task count is refreshed on
 * resume and through a receiver registered for a local broadcast. The pedometer text is refreshed
 * when the pedometer notifier reports a switch change. Both subscriptions are made when the view
 * is created and dropped in onDestroy.
 */
package com.garbera.mq.view.fragment.discover;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garbera.mq.R;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.BaseMainActivity;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.pemometer.Notifier;
import com.garbera.mq.view.activity.pemometer.Notifier.IEventListener;
import com.garbera.mq.view.activity.pemometer.NotifierParam;
import com.garbera.mq.view.activity.pemometer.PedometerChangeNotifier;
import com.garbera.mq.view.activity.pemometer.PedometerManage;
import com.garbera.mq.view.base.BaseFragment;
import com.garbera.mq.widget.MqMenuBar;
import com.umeng.analytics.MobclickAgent;

import unnamed.DiscoverItemClickListener;
import unnamed.UndoneTaskReceiver;

public class DiscoverFragment extends BaseFragment implements Notifier.IEventListener {

	private MqMenuBar taskMenu, secondMenuBar;
	private BroadcastReceiver taskCountReceiver = new UndoneTaskReceiver(this);

	private MqMenuBar pedometerMenu, shopMenu;
	private LinearLayout shopContainer;

	/**
	 * Static entry point to the private task-count update, for code that holds a fragment
	 * instance.
	 */
	public static void refreshTaskCount(DiscoverFragment instance) {
		instance.updateTaskDescription();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_discover, container,
				false);
		View taskLayout = rootView
				.findViewById(R.id.frag_discover_todaytask);
		taskLayout.setOnClickListener(new DiscoverItemClickListener(this, 0));

		View pedometerLayout = rootView
				.findViewById(R.id.frag_discover_pedometer);
		pedometerLayout.setOnClickListener(new DiscoverItemClickListener(this,
				1));

		View vfastLayout = rootView
				.findViewById(R.id.open_vfast);
		vfastLayout.setOnClickListener(new DiscoverItemClickListener(this, 2));

		View angleLayout = rootView
				.findViewById(R.id.frag_discover_resource);
		angleLayout.setOnClickListener(new DiscoverItemClickListener(this, 3));
		View healthLayout = rootView
				.findViewById(R.id.frag_discover_heathtools);
		healthLayout.setOnClickListener(new DiscoverItemClickListener(this, 4));
		View secondLayout = rootView
				.findViewById(R.id.frag_discover_delicious);
		secondLayout.setOnClickListener(new DiscoverItemClickListener(this, 5));
		View shopLayout = rootView
				.findViewById(R.id.frag_discover_shop);
		shopLayout.setOnClickListener(new DiscoverItemClickListener(this, 6));

		shopContainer = (LinearLayout) rootView
				.findViewById(R.id.shop_container);
		// These ids are the same views that got click listeners above, cast to MqMenuBar so their
		// descriptions can be set.
		pedometerMenu = (MqMenuBar) rootView
				.findViewById(R.id.frag_discover_pedometer);
		secondMenuBar = (MqMenuBar) rootView
				.findViewById(R.id.frag_discover_delicious);
		shopMenu = (MqMenuBar) rootView.findViewById(R.id.frag_discover_shop);
		taskMenu = (MqMenuBar) rootView.findViewById(R.id.frag_discover_todaytask);
		// Both updates use the menu fields just assigned, so they must run after the lookups.
		updatePedometerDescription();
		updateShopVisibility();

		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				taskCountReceiver, new IntentFilter("action_undonetasknum_changed"));

		PedometerChangeNotifier.getNotifier().addListener(this);
		return rootView;
	}

	@Override
	public void onResume() {
		// Refreshes the task count each time the page comes back to the foreground.
		updateTaskDescription();
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
	}

	/**
	 * Does nothing before the view exists or while MainActivity.sMainActivity is null. A count of
	 * 3 shows "3" plus the task suffix on the pic_c4 background. A count of zero or less clears
	 * the text and uses pic_2df.
	 */
	private void updateTaskDescription() {
		if (taskMenu != null) {
			if (MainActivity.sMainActivity != null) {
				if (BaseMainActivity.undoneTasks > 0) {
					taskMenu.setMenuDescp(BaseMainActivity.undoneTasks + "项任务");
					taskMenu.setMenuDescpBg(getResources().getDrawable(
							R.drawable.pic_c4));
				} else {
					taskMenu.setMenuDescp("");
					taskMenu.setMenuDescpBg(getResources().getDrawable(
							R.drawable.pic_2df));
				}

			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				taskCountReceiver);
		PedometerChangeNotifier.getNotifier().removeListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	private void updatePedometerDescription() {
		if (PedometerManage.getInstance().getPedometerState()) {
			pedometerMenu.setMenuDescp(getResources().getString(
					R.string.pedometer_open_tip));
		} else {
			pedometerMenu.setMenuDescp(getResources().getString(
					R.string.pedometer_close_tip));
		}
	}

	/**
	 * Missing preference keys read as 0, which hides the shop. When isOpenShop is 1 the shop
	 * container is shown. A shopIsNew of 1 then picks the pic_1fd background, and any other value
	 * picks pic_2df.
	 */
	private void updateShopVisibility() {
		SharedPreferences sharedPreferences = PrefManager.getInstance().get();
		int open = sharedPreferences.getInt("isOpenShop", 0);
		if (1 == open) {
			int shopIsNew = sharedPreferences.getInt("shopIsNew", 0);
			if (1 == shopIsNew) {
				shopMenu.setMenuDescpBg(getResources().getDrawable(
						R.drawable.pic_1fd));
			} else {
				shopMenu.setMenuDescpBg(getResources().getDrawable(
						R.drawable.pic_2df));
			}
			shopContainer.setVisibility(View.VISIBLE);
		} else {
			shopContainer.setVisibility(View.GONE);
		}

	}

	@Override
	public void onEventOccured(final Notifier notifier, final Object param) {

		if (notifier instanceof PedometerChangeNotifier) {
			NotifierParam notifierParam = (NotifierParam) param;
			if (notifierParam.mIsSwitchChange) {
				updatePedometerDescription();
			}

		}

	}

}
