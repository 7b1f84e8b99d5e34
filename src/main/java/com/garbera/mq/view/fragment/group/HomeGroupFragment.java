package com.garbera.mq.view.fragment.group;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.TodayScoreDB;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.UserEvent;
import com.garbera.mq.event.group.HasNewDynamicEvent;
import com.garbera.mq.event.group.ToGroupEvent;
import com.garbera.mq.event.score.ScoreDialogEvent;
import com.garbera.mq.event.score.SignInVisibleEvent;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.base.BaseFragment;
import com.garbera.mq.widget.dialog.ScoreSigninDialog;

import de.greenrobot.event.EventBus;

import unnamed.MessageClickListener;
import unnamed.HomeGroupMessageUpdateReceiver;
import unnamed.ScoreClickListener;
import unnamed.HomeGroupSendDynamicListener;
import unnamed.ShowDynamicRunnable;
import unnamed.SignInClickListener;
import unnamed.SignInScoreCallBack;
import unnamed.DynamicTabClickListener;
import unnamed.GroupTabClickListener;
import unnamed.UnreadBadgeHandler;

public class HomeGroupFragment extends BaseFragment {
	private TextView groupTab, dynamicTab, signInButton,signedLabel;
	private View groupIndicator, dynamicIndicator,signInBackground;
	private ImageView dynamicIcon, searchIcon;
	private Animation signInAnimation;
	private GroupFragment groupFragment;
	private DynamicFragment dynamicFragment;
	private TextView titleText;
	public static final int GROUP=1,DYNAMIC=2;
	public static final String DYNAMIC_ID="dynamic_id";
	/**
	 * Static, so every instance shares it and it outlives a recreated view. The event handlers and
	 * onHiddenChanged branch on it, so it must be set only through showGroupState and
	 * showDynamicState.
	 */
	public static int current_fragment=GROUP;
	private TextView newDynamicDot;
	private BroadcastReceiver messageReceiver = new HomeGroupMessageUpdateReceiver(this);
	private ScoreSigninDialog signinDialog;
	/**
	 * Static and null until setMsliderCycleListener is called. Every use checks for null first.
	 */
	static sliderCycleListener sliderCycleListener;//使滑动暂停的接口

	// Accessors used by the listener and callback classes.
	public static void showGroupTab(HomeGroupFragment fragment) {
		fragment.switchFragment(GROUP);
	}

	public static void showDynamicTab(HomeGroupFragment fragment) {
		fragment.switchFragment(DYNAMIC);
	}

	public static ImageView getMessageIcon(HomeGroupFragment fragment) {
		return fragment.searchIcon;
	}

	public static Handler getHandler(HomeGroupFragment fragment) {
		return fragment.handler;
	}

	public static void callRequestScore(HomeGroupFragment fragment) {
		fragment.requestScore();
	}

	public static void callShowGroupState(HomeGroupFragment fragment) {
		fragment.showGroupState();
	}

	public static void callUpdateNewDynamicDot(HomeGroupFragment fragment) {
		fragment.updateNewDynamicDot();
	}

	public static ScoreSigninDialog setSigninDialog(HomeGroupFragment fragment, ScoreSigninDialog dialog) {
		fragment.signinDialog = dialog;
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy. Both registrations must stay paired with
		// their release.
		EventBus.getDefault().register(this);
		//message
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_mq_message_update");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReceiver, filter);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(hidden){//隐藏
			if(sliderCycleListener!=null){
				sliderCycleListener.stopAutoCycle();
			}
		}else{
			// Cycling resumes only when the group tab is current, so showing the fragment on the
			// dynamic tab leaves it paused.
			if(sliderCycleListener!=null&&current_fragment ==GROUP){
				sliderCycleListener.startAutoCycle();
			}
		}
	}

	public static void setMsliderCycleListener(sliderCycleListener sliderCycleListener) {
		HomeGroupFragment.sliderCycleListener = sliderCycleListener;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
		EventBus.getDefault().unregister(this);
	}
	
	Handler handler = new UnreadBadgeHandler(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_group, container, false);
		bindViews(view);
		bindListeners();
		initData();
		return view;
	}
	
	private void initData(){
		postRefresh();
	}
	
	private void bindListeners() {
		groupTab.setOnClickListener(new GroupTabClickListener(this));
		dynamicTab.setOnClickListener(new DynamicTabClickListener(this));
		searchIcon.setOnClickListener(new MessageClickListener(this));
		signInButton.setOnClickListener(new SignInClickListener(this));
		signedLabel.setOnClickListener(new ScoreClickListener(this));
		dynamicIcon.setOnClickListener(new HomeGroupSendDynamicListener(this));
	}
	
	private void requestScore(){
		ScoreNet.getInstance().scoreDone(0, scoreCallBack);
	}
	
	private void setTabStyle(int groupTextColor, int groupIndicatorColor, int dynamicTextColor,
	    int dynamicIndicatorColor) {
	  groupTab.setTextColor(groupTextColor);
	  // The indicator arguments carry View visibility constants, not colors.
	  groupIndicator.setVisibility(groupIndicatorColor);
	  dynamicTab.setTextColor(dynamicTextColor);
	  dynamicIndicator.setVisibility(dynamicIndicatorColor);
  }
	
  private CallBack scoreCallBack = new SignInScoreCallBack(this);
	
	private void bindViews(View view) {
		groupTab = (TextView) view.findViewById(R.id.group_tab);
		dynamicTab = (TextView) view.findViewById(R.id.dynamic_tab);
		groupIndicator = view.findViewById(R.id.group_indicator);
		dynamicIndicator = view.findViewById(R.id.dynamic_indicator);

		signInButton=(TextView) view.findViewById(R.id.signin_btn);
		signedLabel=(TextView)view.findViewById(R.id.signed_label);
		signInBackground=view.findViewById(R.id.signin_bg);
		dynamicIcon = (ImageView) view.findViewById(R.id.send_dynamic_icon);
		
		searchIcon = (ImageView) view.findViewById(R.id.search_icon);
		titleText = (TextView) view.findViewById(R.id.title);
		newDynamicDot=(TextView)view.findViewById(R.id.new_dynamic_dot);
		setupFragments();

		updateNewDynamicDot();
		// Must run before showGroupState, which restarts signInAnimation and would get null if the
		// animation were not loaded yet.
		playSignInAnimation();
		showGroupState();
	}
	
	private void updateNewDynamicDot(){
		if(MqHelper.hasToken()){
			// The flag defaults to false, and logged-out users never see the dot whatever it
			// holds.
			if(PrefManager.getInstance().get().getBoolean("has_new_dynamic", false)){
				newDynamicDot.setVisibility(View.VISIBLE);
			}else{
				newDynamicDot.setVisibility(View.GONE);
			}
		}else{
			newDynamicDot.setVisibility(View.GONE);
		}
	}
	
	private void playSignInAnimation(){
    signInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_anim);
    signInBackground.startAnimation(signInAnimation);
	}

	private void setupFragments() {
		// This style is overwritten right away by showGroupState, which hides the dynamic
		// indicator with INVISIBLE rather than GONE.
		setTabStyle(getResources().getColor(R.color.white), View.VISIBLE, getResources()
		    .getColor(R.color.black_tab), View.GONE);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();

		groupFragment = new GroupFragment();

		transaction.add(R.id.fragment_container, groupFragment);
		transaction.commit();
	}
	
	private void showGroupState(){
		current_fragment = GROUP;
		dynamicIcon.setVisibility(View.GONE);
		// Sign-in state is trusted only with a token and a non-empty user id. Otherwise the
		// sign-in button always shows.
		if(MqHelper.hasToken()&&!MqHelper.getUserId().equals("")){
			if(TodayScoreDB.isSigninToday()){//今天已经签过到
				signInButton.setVisibility(View.INVISIBLE);
				signInBackground.setVisibility(View.GONE);
				signInBackground.clearAnimation();
				signedLabel.setVisibility(View.VISIBLE);
			}else{//没签到
				signInButton.setVisibility(View.VISIBLE);
				signInBackground.setVisibility(View.VISIBLE);
				signInBackground.startAnimation(signInAnimation);
				signedLabel.setVisibility(View.INVISIBLE);
			}
		}else{
			signInButton.setVisibility(View.VISIBLE);
			signInBackground.setVisibility(View.VISIBLE);
			signInBackground.startAnimation(signInAnimation);
			signedLabel.setVisibility(View.INVISIBLE);
		}
		setTabStyle(getResources().getColor(R.color.white), View.VISIBLE, getResources().getColor(R.color.black_tab), View.INVISIBLE);
	}
	
	/**
	 * Shows the group list or the dynamic feed in the container. The feed is created on its first
	 * use; the slider cycles only while the group list shows.
	 */
	private void switchFragment(int which) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		if (which == GROUP) {
			if (dynamicFragment != null) {
				transaction.hide(dynamicFragment);
			}
			transaction.show(groupFragment);
			showGroupState();
			if (sliderCycleListener != null) {
				sliderCycleListener.startAutoCycle();
			}
		} else {
			if (dynamicFragment == null) {
				dynamicFragment = new DynamicFragment();
				transaction.add(R.id.fragment_container, dynamicFragment);
			} else {
				transaction.show(dynamicFragment);
			}
			transaction.hide(groupFragment);
			showDynamicState();
			if (sliderCycleListener != null) {
				sliderCycleListener.stopAutoCycle();
			}
		}
		transaction.commit();
	}

	private void showDynamicState(){
		current_fragment = DYNAMIC;
		signInButton.setVisibility(View.GONE);
		signedLabel.setVisibility(View.GONE);
		signInBackground.setVisibility(View.GONE);
		signInBackground.clearAnimation();
		dynamicIcon.setVisibility(View.VISIBLE);
		setTabStyle(getResources().getColor(R.color.black_tab), View.INVISIBLE, getResources().getColor(R.color.white), View.VISIBLE);
	}
	
  /**
   * EventBus delivers this on the main thread, so views can be touched directly.
   */
  public void onEventMainThread(HasNewDynamicEvent event) {
  	updateNewDynamicDot();
  }
	
	public void onEventMainThread(UserEvent event) {
		// Logout only redraws the group tab. If the dynamic tab is current, nothing changes until
		// the group state is shown again.
		if (event.getEventType().equals(UserEvent.EventType.LOGOUT)) {
			if(current_fragment == GROUP){
				showGroupState();
				postRefresh();
			}
		}
	}
	
	/**
	 *  go Group
	 */
	public void onEventMainThread(ToGroupEvent event) {
		if(current_fragment == DYNAMIC){
			showGroupState();
			// The group state is applied at once, and the runnable follows 100 ms later on the
			// main looper, since this handler is created on the main thread.
			new Handler().postDelayed(new ShowDynamicRunnable(this), 100);
		}
	}
	
	public void onEventMainThread(SignInVisibleEvent event) {
		// The event's flag decides the state, not TodayScoreDB. It is ignored while the dynamic
		// tab is current.
		if(current_fragment == GROUP){
			if(MqHelper.hasToken()&&!MqHelper.getUserId().equals("")){
				if(event.isSignIned()){
					signInButton.setVisibility(View.INVISIBLE);
					signInBackground.setVisibility(View.GONE);
					signInBackground.clearAnimation();
					signedLabel.setVisibility(View.VISIBLE);
				}else{
					signInBackground.setVisibility(View.VISIBLE);
					signInButton.setVisibility(View.VISIBLE);
					signInBackground.startAnimation(signInAnimation);
					signedLabel.setVisibility(View.INVISIBLE);
				}
			}else{
				signInButton.setVisibility(View.VISIBLE);
				signInBackground.setVisibility(View.VISIBLE);
				signInBackground.startAnimation(signInAnimation);
				signedLabel.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	private void postRefresh() {
		// Sends message 1 to the handler instead of refreshing inline, so the refresh runs on a
		// later main-loop pass, after the view is returned.
		handler.sendEmptyMessage(1);
	}
	
	public void onEventMainThread(ScoreDialogEvent event) {
		// Dismisses only a dialog that exists and is showing.
		if(signinDialog!=null&&signinDialog.isShowing()){
					signinDialog.dismiss();
		}
	}

	/**
	 * Implemented by a slider so this fragment can pause or resume its cycling.
	 */
	public interface sliderCycleListener {
	  void stopAutoCycle();

	  void startAutoCycle();
	}
}
