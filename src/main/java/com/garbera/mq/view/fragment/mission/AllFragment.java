/*
 * Shows the mission categories as tabs of a FragmentTabHost, one CategoryFragment per category,
 * plus a cursor image that slides vertically to the selected tab. Categories are parsed from
 * MainActivity.missionCategoryString in onCreate, and populateTabs turns them into tabs once the
 * view exists. An empty list gives one placeholder tab and starts a network request through
 * categoryCallBack. The static needRefresh flag makes the next onResume reparse the string and
 * send message 1 to the handler. The static sAllFragment lets CategoryFragment's pull gestures
 * call toPrevTab and toNextTab, and onDestroy clears it together with CategoryFragment.fresher.
 */
package com.garbera.mq.view.fragment.mission;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.model.MissionCategory;
import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.AllFragmentCategoryFresher;
import unnamed.AllFragmentCategoryListToken;
import unnamed.AllFragmentCategoryTypeToken;
import unnamed.AllFragmentHandler;
import unnamed.AllFragmentTabListener;
import unnamed.MissionCategoryCallBack;

public class AllFragment extends BaseFragment{

	
	public static final String MISSIONCATEGORY = "missioncategory";
	private android.support.v4.app.FragmentTabHost tabHost;
	private LayoutInflater inflater;
	/**
	 * True between onResume and onPause; read by the listener and callback classes through
	 * isResumed.
	 */
	private boolean isResumedFlag = false;
	//为true时，回到界面后重新读取分类并刷新
	private static boolean needRefresh = false;

	public ArrayList<MissionCategory> missionCategory = new ArrayList<MissionCategory>();
	
	
	// Accessors used by the listener and callback classes.
	public static boolean isResumed(AllFragment fragment) {
		return fragment.isResumedFlag;
	}

	/**
	 * Sets the static flag, so it outlives this instance until onResume consumes it or onDestroy
	 * resets it.
	 */
	public static boolean setNeedRefresh(boolean value) {
		needRefresh = value;
		return value;
	}

	public static void callPopulateTabs(AllFragment fragment) {
		fragment.populateTabs();
	}

	public static CallBack getCategoryCallBack(AllFragment fragment) {
		return fragment.categoryCallBack;
	}

	public static void callUpdateCursor(AllFragment fragment) {
		fragment.updateCursor();
	}

	public static Gson getGson(AllFragment fragment) {
		return fragment.gson;
	}

	public AllFragment() {
		super();
	}
	
	private CallBack categoryCallBack = new MissionCategoryCallBack(this);

	private Activity activity;

	private View rootView;

	float density = MqApplication.getInstance().getDevice().getDensity();

	/**
	 * Screen width in dp divided by six; tabWidth turns it back into pixels, e.g. 1080 px at
	 * density 3 gives 60 and then 180.
	 */
	private int widthUnit = (int) (MqApplication.getInstance().getDevice()
			.getWidthPixels() / (6 * density));

	private int tabWidth = (int) (widthUnit * density);
	
	private int cursorHeight;
	
	/**
	 * Screen height in dp divided by nine, truncated; e.g. 1920 px at density 3 gives 71, so
	 * tabHeight is 213 px.
	 */
	private int heightUnit = (int) (MqApplication.getInstance().getDevice()
			.getHeightPixels()/ (9*density)) ;

	private int tabHeight = (int) (heightUnit * density);
	
	private ImageView cursorView;

	public Handler handler = new  AllFragmentHandler(this);

	private float cursorStartX = 0;
	
	private float cursorTargetY = 0f;

	/**
	 * Index of the tab the cursor was last animated to; updateCursor starts its next animation
	 * from here.
	 */
	private int lastTab = 0;
	private Gson gson = MqApplication.getInstance().gson;

	/**
	 * Set in onCreate and cleared in onDestroy; null whenever no instance is alive.
	 */
	public static AllFragment sAllFragment = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//保存一个单例
		sAllFragment = this;
		// Gson returns null for a null string; populateTabs treats null like an empty list.
		missionCategory = gson.fromJson(MainActivity.missionCategoryString, new AllFragmentCategoryTypeToken(this).getType());
		activity = this.getActivity();
		inflater = LayoutInflater.from(activity);
		 
	}

	/**
	 * Returns null when the fragment is detached (no activity), and callers then skip addTab.
	 */
	private TabHost.TabSpec createTabSpec(String tabName,
			FragmentTabHost fragmentTabHost) {
		TabHost.TabSpec tabSpec = null;
		if (getActivity() != null) {
			View view = inflater.inflate(R.layout.tabview_mission_category,
					fragmentTabHost.getTabWidget(), false);
			TextView tv = (TextView) view.findViewById(R.id.id_tab_category_tv);
			tv.setText(tabName);
			tabSpec = fragmentTabHost.newTabSpec(tabName);
			tabSpec.setIndicator(view);
		}
		return tabSpec;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is inflated once and reused on later onCreateView calls, so setup and
		// populateTabs run only the first time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.mission_all_layout,
					container,false);
			//设置控件
			tabHost = (FragmentTabHost) rootView.findViewById(R.id.mission_alltab_host);
			tabHost.setup(super.getActivity(), getChildFragmentManager(),
					R.id.realtabcontent);
			tabHost.getTabWidget().setDividerDrawable(null);
			// Lets a CategoryFragment with no category id ask this fragment to reload the
			// categories.
			CategoryFragment.fresher = new AllFragmentCategoryFresher(this);
			cursorView = (ImageView) rootView.findViewById(R.id.id_category_cursor);
			cursorHeight = BitmapFactory
			.decodeResource(getResources(), R.drawable.tab_select_left)
			.getHeight();
			int bmpW = BitmapFactory.decodeResource(getResources(),
					R.drawable.tab_select_left).getWidth();

			populateTabs();

			// Integer division on the height difference, e.g. tabHeight 213, cursor 40, density 3
			// gives 86 + 6 = 92.
			cursorTargetY = 2f * density + (tabHeight - cursorHeight) / 2;
			
			// E.g. tabWidth 180, bitmap 30 px wide, density 3 gives 10.2 + 150 + 15 = 175.2.
			cursorStartX = 3.4f * density + (tabWidth - bmpW) + 5f * density;

			Matrix matrix = new Matrix();
			matrix.postTranslate(cursorStartX, 0);
			cursorView.setImageMatrix(matrix);

			// Moves the cursor onto the first tab and keeps it there through setFillAfter.
			TranslateAnimation animation = new TranslateAnimation(0, 0, 0, cursorTargetY);
			if (animation != null) {
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursorView.startAnimation(animation);
			}

			tabHost.setOnTabChangedListener(new AllFragmentTabListener(this));
		}
		return rootView;
	}

	private void populateTabs() {
		// Clearing first lets the callback rebuild the tabs without duplicating them.
		tabHost.clearAllTabs();

		if (missionCategory == null || missionCategory.size() == 0) {
			if (cursorView != null) {
				cursorView.setVisibility(View.GONE);
			}
			Bundle bundle = new Bundle();
			// A null category id makes CategoryFragment call the fresher instead of loading
			// missions.
			bundle.putString(CategoryFragment.MissionCategoryId, null);
			bundle.putBoolean(CategoryFragment.IsFirstTab, true);
			bundle.putBoolean(CategoryFragment.IsLastTab, true);
			TabHost.TabSpec spec = createTabSpec("", tabHost);
			if (spec != null) {
				tabHost.addTab(spec, CategoryFragment.class, bundle);
				// The request is sent only when a placeholder tab could be added, i.e. while
				// attached.
				MissionNet.getInstance().getmissioncategories(categoryCallBack);
			}
		} else {
			if (cursorView != null) {
				cursorView.setVisibility(View.VISIBLE);
			}
			for (int i = 0; i < missionCategory.size(); i++) {
				Bundle bundle = new Bundle();
				bundle.putString(CategoryFragment.MissionCategoryId,
						missionCategory.get(i).get_id());
				// A one-category list is flagged as both the first and the last tab.
				if (i == 0) {
					bundle.putBoolean(CategoryFragment.IsFirstTab, true);
				}
				if (i == missionCategory.size() - 1) {
					bundle.putBoolean(CategoryFragment.IsLastTab, true);
				}
				TabHost.TabSpec spec = createTabSpec(missionCategory.get(i).getName(),
						tabHost);
				if (spec != null) {
					tabHost.addTab(spec, CategoryFragment.class, bundle);
				}
			}
			tabHost.setCurrentTab(0);
		}
	}

	@Override
	public void onDestroyView() {
		// Detaching the cached rootView from its old parent lets onCreateView return it again
		// without an already-has-parent error.
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}
	
	@Override
	public void onDestroy() {
		CategoryFragment.fresher = null;
		sAllFragment = null;
		needRefresh = false;
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		isResumedFlag = true;
		if (needRefresh) {
			// Cleared before parsing, so a failed parse does not retry on every resume.
			needRefresh = false;
			Log.d("aaa", "aaa:回到界面刷新");
			missionCategory = gson.fromJson(MainActivity.missionCategoryString, new AllFragmentCategoryListToken(this).getType());
			if (missionCategory != null) {
				// Message 1 is sent only when parsing gave a list.
				handler.sendEmptyMessage(1);
			}
		}
		updateCursor();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		isResumedFlag = false;
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}
	
	/**
	 * Animates from the centre of lastTab to the centre of the current tab; e.g. tabHeight 213,
	 * cursor 40, density 3, tab 1 gives 3·106 − 20 + 6 = 304.
	 */
	private void updateCursor() {
		if(tabHost!=null && cursorView!=null){
			int tabId = tabHost.getCurrentTab();
			float fromYValue = (lastTab * 2 + 1) * (tabHeight / 2)
			- (cursorHeight / 2) + 2 * density;

			float toYValue = tabHeight / 2 * (tabId * 2 + 1)
			- (cursorHeight / 2) + 2 * density;
			TranslateAnimation animation = new TranslateAnimation(0, 0,
			fromYValue, toYValue);
			// Updated after both values are computed, so the next call starts where this one ends.
			lastTab = tabId;
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursorView.startAnimation(animation);
		}
	}
	

	/**
	 * Bounded by the category count, so it does nothing on the last tab or with the placeholder
	 * tab.
	 */
	public void toNextTab(){
		if(tabHost!=null && missionCategory!=null && !missionCategory.isEmpty()){
			int nowTabIndex = tabHost.getCurrentTab();
			if(nowTabIndex < missionCategory.size() - 1){
				tabHost.setCurrentTab(nowTabIndex+1);
			}
		}
	}
	
	/**
	 * Does nothing on the first tab.
	 */
	public void toPrevTab(){
		if(tabHost!=null && missionCategory!=null && !missionCategory.isEmpty()){
			int nowTabIndex = tabHost.getCurrentTab();
			if(nowTabIndex > 0 ){
				tabHost.setCurrentTab(nowTabIndex-1);
			}
		}
	}
}
