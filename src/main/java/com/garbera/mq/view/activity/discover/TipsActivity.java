/*
 * Shows tips in swipeable tabs, one TipFragment page per category, with a tab strip above the
 * ViewPager. Categories come from the "categories" intent extra; when it is present and non-empty
 * the tabs are built at once, otherwise the list is reset to empty and fetched through TipNet with
 * categoriesCallBack. showCategories exposes setupTabs to callers outside the class.
 * TipsTabsAdapter keeps one NavigationTarget per tab and instantiates each fragment from its class
 * name and argument bundle. onResume and onPause report page and session timing to MobclickAgent.
 */
package com.garbera.mq.view.activity.discover;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Category;
import com.garbera.mq.data.net.TipNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.fragment.discover.TipFragment;
import com.astuetz.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.NavigationTarget;
import unnamed.TipsRetryClickListener;
import unnamed.TipsPageChangeListener;
import unnamed.TipsActivityCategoryCallBack;
import unnamed.TipsActivityBackClickListener;

public class TipsActivity extends BaseActivity {

	public ViewPager mViewPager;
	private PagerSlidingTabStrip tabStrip;
	private TipsTabsAdapter tabsAdapter;

	private View errorView;
	private View loadingView;

	private ArrayList<Category> categories = new ArrayList<Category>();
	private CallBack categoriesCallBack = new TipsActivityCategoryCallBack(this);

	public static ArrayList<Category> getCategories(TipsActivity activity) {
		return activity.categories;
	}

	public static CallBack getCategoriesCallBack(TipsActivity activity) {
		return activity.categoriesCallBack;
	}

	public static View getErrorView(TipsActivity activity) {
		return activity.errorView;
	}

	public static View getLoadingView(TipsActivity activity) {
		return activity.loadingView;
	}

	public static void showCategories(TipsActivity activity) {
		activity.setupTabs();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tips_show);
		findViewById(R.id.back_button).setOnClickListener(
				new TipsActivityBackClickListener(this, null));
		errorView = findViewById(R.id.retry_layout_list);
		loadingView = findViewById(R.id.loading_layout);
		errorView.setVisibility(View.GONE);
		errorView.setOnClickListener(new TipsRetryClickListener(this));
		mViewPager = (ViewPager) findViewById(R.id.tips_viewpager);
		// The adapter attaches itself to the pager in its constructor, so setupTabs only has to
		// add tabs.
		tabsAdapter = new TipsTabsAdapter(this, mViewPager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		// The extra is null when the caller did not supply it; the else branch then replaces it
		// with an empty list, so categories is never null after onCreate.
		categories = this.getIntent().getParcelableArrayListExtra("categories");
		if (categories != null && categories.size() > 0) {
			setupTabs();
		} else {
			categories = new ArrayList<Category>();
			TipNet.getInstance().getTipCategories(categoriesCallBack);
		}
	}

	/**
	 * Each call appends one tab per category to whatever the adapter already holds; nothing here
	 * clears earlier tabs.
	 */
	private void setupTabs() {
		for (Category category : categories) {
			Bundle bundle = new Bundle();
			// Each page receives its own Category under the "category" key of its argument bundle.
			bundle.putParcelable("category", category);
			tabsAdapter.addTab(category.getName(), TipFragment.class, bundle);
		}
		// Attached after all tabs are added, so the strip reads the final count and titles from
		// the adapter.
		tabStrip.setViewPager(mViewPager);
		tabStrip.setTextSize(16);
		tabStrip.setTextColorResource(R.color.primary_brown);

		tabStrip.setOnPageChangeListener(new TipsPageChangeListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TipsActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TipsActivity");
		MobclickAgent.onPause(this);
	}

	public static class TipsTabsAdapter extends FragmentPagerAdapter {

		/**
		 * Insertion order is page order: position n maps to the nth added tab.
		 */
		private final ArrayList<NavigationTarget> tabs = new ArrayList<NavigationTarget>();
		private final Context context;
		private final ViewPager viewPager;

		public TipsTabsAdapter(FragmentActivity activity, ViewPager pager) {
			super(activity.getSupportFragmentManager());
			context = activity;
			viewPager = pager;
			// 将TabsAdapter与ViewPager关联
			viewPager.setAdapter(this);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return NavigationTarget.getTitle(tabs.get(position));
		}

		public void addTab(String title, Class<?> clss, Bundle args) {
			NavigationTarget info = new NavigationTarget(title, clss, args);
			tabs.add(info);
			// Notifying after each add lets the pager pick up the new count immediately.
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return tabs.size();
		}

		@Override
		public Fragment getItem(int position) {
			NavigationTarget info = tabs.get(position);
			// FragmentPagerAdapter calls getItem only when it has no fragment for the position
			// yet; the stored bundle becomes the new fragment's arguments.
			return Fragment.instantiate(context, NavigationTarget
					.getTargetClass(info).getName(), NavigationTarget
					.getExtras(info));
		}

	}

}
