/*
 * Screen for one group's topics: it reads the group's id, name, description, icon URL and
 * image-text flag from the intent extras, fills a header, and builds three tabbed topic fragments
 * in a ViewPager. Loading starts network requests for the group detail and the banners and posts
 * an UPDATE TopicEvent; results come back through callback objects and through NewTopicEvent
 * actions ("showBanner", "showTopTopic", "stopRefresh") handled on the main thread. The static
 * accessors let those listener and callback classes read and write this activity's private state.
 * Creation runs in a fixed order: register on EventBus, find views, read extras and load, then
 * bind listeners.
 */
package com.garbera.mq.view.activity.group;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.widget.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.helper.GroupJsonHelper;
import com.garbera.mq.data.model.Group;
import com.garbera.mq.data.model.GroupBanner;
import com.garbera.mq.data.model.RecommendUser;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.data.net.GroupNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.group.NewTopicEvent;
import com.garbera.mq.event.group.TopicEvent;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.adapter.group.TopTopicAdapter;
import com.garbera.mq.view.adapter.group.TopicTabAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.fragment.group.AllTopicFragment;
import com.garbera.mq.view.fragment.group.TopicFragment;
import com.garbera.mq.widget.MqSliderView;
import com.garbera.mq.widget.MqUserHeaderView;
import com.astuetz.PagerSlidingTabStrip;
import com.garbera.mq.widget.sticklayout.StickyNavLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import unnamed.GroupDetailCallBack;
import unnamed.GroupBannerCallBack;
import unnamed.NewTopicBannerClickListener;
import unnamed.FinishClickListener;
import unnamed.NewTopicClickListener;
import unnamed.TopBarTouchListener;
import unnamed.TopicPageChangeListener;
import unnamed.GroupDetailClickListener;
import unnamed.RecommendUserClickListener;
import unnamed.BannerCloseClickListener;
import unnamed.TopTopicItemClickListener;

/**
 * Subclasses supply isPublishBlocked; the pull-to-refresh gesture of refreshLayout is routed to
 * onRefresh below.
 */
public abstract class BaseNewTopicActivity extends BaseActivityR implements SwipeRefreshLayout.OnRefreshListener {

	public static final String GROUP_ID = "group_id";

	private RelativeLayout headerEntryLayout;	//圈子圈头entry
	private LinearLayout userEntryLayout;		//doyen entry

	private ImageView avatarView; 				//圈子圈头icon
	private TextView nameView, descView; 		//圈子圈头name、描述
	private LinearLayout recommendContainer;

	private ArrayList<GroupBanner> banners = new ArrayList<GroupBanner>();
	private RelativeLayout bannerContainer;
	private SliderLayout bannerSlider;
	private ImageView moreButton; 		//cancel button,用于关闭banner

	/**
	 * bannerShown turns true on the first "showBanner" event even if nothing was drawn then, so
	 * later events of that kind never redraw; bannerReady is only changed through setBannerReady.
	 */
	private boolean bannerShown, bannerReady; 		//已收到展示banner的事件；banner数据已就绪

	private int headerOffset;

	private PagerSlidingTabStrip tabStrip; 			//指示条
	private TopicTabAdapter tabAdapter;
	private ViewPager viewPager;

	private ListView topTopicList; 						//置顶ListView
	private TopTopicAdapter topTopicAdapter;
	private ArrayList<Topic> topicList;					//置顶话题

	private Group group;

	/**
	 * Chooses which refresh event onRefresh posts (0 all, 1 new, 2 best); it starts at 0 and
	 * changes only through setTopicType.
	 */
	private int topicType = 0;
	public abstract boolean isPublishBlocked();

	private StickyNavLayout stickyLayout; 			//整个View的容器

	/**
	 * Built once when the activity is constructed and reused for every banner request.
	 */
	private CallBack bannerCallBack = new GroupBannerCallBack(this);
	private SwipeRefreshLayout refreshLayout; 		//刷新控件

	private String groupId; 						//圈子ID
	private String groupDesc; 						//圈子描述

	private String groupName; 						//圈子名称
	private String photoUrl; 						//圈子图标

	/**
	 * Comes from the "imageText" extra and is passed unchanged into each tab's arguments.
	 */
	private int imageTextType;

	/**
	 * Each static setter here stores the value on the given activity and returns that same value.
	 */
	public static int setTopicType(BaseNewTopicActivity activity, int type) {
		activity.topicType = type;
		return type;
	}

	public static int getPageIndex(BaseNewTopicActivity activity) {
		// Index of the banner slide currently showing.
		return activity.bannerSlider.getCurrentPosition();
	}

	public static View buildUserHeader(BaseNewTopicActivity activity, RecommendUser user) {
		return activity.createUserHeader(user);
	}

	public static Group setGroup(BaseNewTopicActivity activity, Group group) {
		activity.group = group;
		return group;
	}

	public static void hideNetError(BaseNewTopicActivity activity) {
		activity.hideNetErrorView();
	}

	public static boolean setBannerReady(BaseNewTopicActivity activity, boolean ready) {
		activity.bannerReady = ready;
		return ready;
	}

	public static Group getGroup(BaseNewTopicActivity activity) {
		return activity.group;
	}

	public static LinearLayout getRecommendContainer(BaseNewTopicActivity activity) {
		return activity.recommendContainer;
	}

	public static LinearLayout getUserEntryLayout(BaseNewTopicActivity activity) {
		return activity.userEntryLayout;
	}

	public static boolean isBannerShown(BaseNewTopicActivity activity) {
		return activity.bannerShown;
	}

	/**
	 * Returns the field itself, so anything added to it is what a later "showBanner" event will
	 * display.
	 */
	public static ArrayList getBanners(BaseNewTopicActivity activity) {
		return activity.banners;
	}

	public static void showNetError(BaseNewTopicActivity activity) {
		activity.showNetErrorView();
	}

	public static String getGroupId(BaseNewTopicActivity activity) {
		return activity.groupId;
	}

	public static SwipeRefreshLayout getRefreshLayout(BaseNewTopicActivity activity) {
		return activity.refreshLayout;
	}

	public static StickyNavLayout getStickyLayout(BaseNewTopicActivity activity) {
		return activity.stickyLayout;
	}

	public static RelativeLayout getBannerContainer(BaseNewTopicActivity activity) {
		return activity.bannerContainer;
	}

	/**
	 * This is the same list the top-topic adapter draws from, so any change to it needs
	 * notifyDataSetChanged on that adapter.
	 */
	public static ArrayList getTopicList(BaseNewTopicActivity activity) {
		return activity.topicList;
	}

	/**
	 * gson is inherited from the base activity; loadTopTopics uses the application's instance
	 * instead.
	 */
	public static Gson getGson(BaseNewTopicActivity activity) {
		return activity.gson;
	}

	public static boolean isBannerReady(BaseNewTopicActivity activity) {
		return activity.bannerReady;
	}

	public static int getHeaderOffset(BaseNewTopicActivity activity) {
		return activity.headerOffset;
	}


	/**
	 * Registering before loading lets NewTopicEvents sent in reply to the first requests reach
	 * onEventMainThread; initViews must run before initData because initData uses the views it
	 * finds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		initViews();
		initData();
		bindListeners();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_new_topic;
	}

	private void initViews() {
		// The publish button's visibility reflects the network state only at creation.
		mTitleBar.setRightImageRes(R.drawable.selector_group_publish);
		updateRightButton();

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		avatarView = (ImageView) findViewById(R.id.avatar);
		nameView = (TextView) findViewById(R.id.name);
		descView = (TextView)findViewById(R.id.desc);
		headerEntryLayout = (RelativeLayout) findViewById(R.id.headerLayout);
		userEntryLayout = (LinearLayout) findViewById(R.id.userLayout);
		recommendContainer = (LinearLayout) findViewById(R.id.recommendLayout);
		bannerContainer = (RelativeLayout) findViewById(R.id.bannerContainer);
		bannerSlider = (SliderLayout) findViewById(R.id.imageSlider);

		moreButton = (ImageView) findViewById(R.id.more);
		topTopicList = (ListView) findViewById(R.id.topicList);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
		stickyLayout = (StickyNavLayout) findViewById(R.id.sticky_layout);
		refreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light,
				android.R.color.holo_red_light);
	}

	private void initData() {
		// With no extras, groupId stays null: loadBanners then sends no request, while
		// loadGroupDetail still runs with a null id.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			groupId = bundle.getString("id");
			groupDesc = bundle.getString("group_desc");
			groupName = bundle.getString("name");
			photoUrl = bundle.getString("photo");
			imageTextType = bundle.getInt("imageText");
		}

		//设置滑动布局
		bannerSlider.setSwipeRefreshLayout(refreshLayout);
		// The slider and the sticky container are both given the same refresh layout.
		stickyLayout.setMySwipeRefreshLayout(refreshLayout);

		nameView.setText(groupName);
		mTitleBar.setTitle(groupName);
		descView.setText(groupDesc);

		//初始化置顶ListView
		topicList = new ArrayList<Topic>();
		// The adapter is built over topicList itself, so loadTopTopics refills that list in place
		// rather than replacing it.
		topTopicAdapter = new TopTopicAdapter(this, 0, topicList);
		topTopicList.setAdapter(topTopicAdapter);

		//初始化viewPager
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		// A limit of 3 with three tabs keeps every tab's fragment alive while the user swipes.
		viewPager.setOffscreenPageLimit(3);
		tabAdapter = new TopicTabAdapter(getSupportFragmentManager(), this, viewPager);
		String all = getString(R.string.group_filter_fav);
		Bundle args = new Bundle();
		args.putString("id", groupId);
		// The tabs carry TopicType 1, 2 and 3, a numbering separate from the 0–2 values that
		// onRefresh switches on.
		args.putInt("TopicType", 1);
		args.putInt("imageText", imageTextType);
		tabAdapter.addTab(all, AllTopicFragment.class, args);
		String latest = getString(R.string.group_filter_lastest);
		Bundle args2 = new Bundle();
		args2.putString("id", groupId);
		args2.putInt("imageText", imageTextType);
		args2.putInt("TopicType", 2);
		tabAdapter.addTab(latest, TopicFragment.class, args2);
		String hot = getString(R.string.group_filter_hot);
		Bundle args3 = new Bundle();
		args3.putString("id", groupId);
		args3.putInt("imageText", imageTextType);
		args3.putInt("TopicType", 3);
		tabAdapter.addTab(hot, TopicFragment.class, args3);

		//初始化指示条
		tabStrip.setViewPager(viewPager);
		tabStrip.setTextSize(16);
		tabStrip.setTextColorResource(R.color.setting_sectione_text_color);
		// Runs only after the tabs exist.
		loadData();
	}

	private void loadData() {
		// The icon comes from the photo URL in the extras; it is reloaded on every retry.
		ImageLoaderManager.getInstance().disPlayImageCircle(avatarView, photoUrl);
		loadGroupDetail();
		loadBanners();
		EventBus.getDefault().post(new TopicEvent(MqEvents.UPDATE, ""));
	}

	private void loadBanners() {
		// The preference key ends with the group id, e.g. id "42" gives
		// "all_topic_fragment_show_banner42"; it defaults to true, so banners are requested until
		// that key is stored as false.
		if (groupId != null && PrefManager.getInstance().get().getBoolean("all_topic_fragment_show_banner" + groupId, true)) {
			GroupNet.getInstance().getScoreBanner(0, groupId, bannerCallBack);
		}
	}

	private void loadGroupDetail() {
		// A fresh callback holding this activity is made for each request.
		GroupNet.getInstance().getGroupDetail(groupId, new GroupDetailCallBack(this));
	}

	@Override
	public void onNetErrorClick() {
		// Retrying after a network error repeats the whole load: avatar, detail, banners and the
		// UPDATE event.
		super.onNetErrorClick();
		loadData();
	}

	/**
	 * 生成推荐用户的头像view
	 */
	private View createUserHeader(RecommendUser user) {
		// Inflated with no parent, so the item root's layout parameters are not applied.
		View v = LayoutInflater.from(this).inflate(R.layout.user_dialog_item, null);
		MqUserHeaderView userHeaderView = (MqUserHeaderView) v.findViewById(R.id.avatar);

		// A null user or profile returns the bare item with no icon or expert mark; getExpert()
		// equal to 1 marks the user as a doyen.
		if (user != null && user.getProfile() != null) {
			userHeaderView.setDoyen(user.getProfile().getExpert() == 1 ? true : false);
			userHeaderView.disPlayUserIconImage(ImageLoaderManager.getInstance(), user.getProfile().getIcon());
		}
		return v;
	}

	private void bindListeners() {
		mTitleBar.setLeftBtnClickListener(new FinishClickListener(this));
		mTitleBar.setRightBtnClickListener(new NewTopicClickListener(this));
		refreshLayout.setOnRefreshListener(this);
		// The pager gets a touch listener as well as a page-change listener; the latter is where
		// setTopicType can track the tab.
		viewPager.setOnTouchListener(new TopBarTouchListener(this));
		viewPager.addOnPageChangeListener(new TopicPageChangeListener(this));
		headerEntryLayout.setOnClickListener(new GroupDetailClickListener(this));
		userEntryLayout.setOnClickListener(new RecommendUserClickListener(this));
		moreButton.setOnClickListener(new BannerCloseClickListener(this));
		topTopicList.setOnItemClickListener(new TopTopicItemClickListener(this));
	}

	/**
	 * 集中处理广播event
	 */
	public void onEventMainThread(NewTopicEvent event) {
		// Each action is checked on its own, and an event with a null action does nothing.
		if (event.getAction() != null && event.getAction().equals("showBanner")) {
			// banner数据已就绪且尚未展示时展示
			if (!bannerShown && bannerReady && banners.size() > 0) {
				showBanners(banners);
			}
			bannerShown = true;
		}
		if (event.getAction() != null && event.getAction().equals("showTopTopic")) {
			// 展示topTopic
			loadTopTopics(event.getTopTopicArray());
		}
		if (event.getAction() != null && event.getAction().equals("stopRefresh")) {
			// Only stops the spinner when a refresh is actually running.
			if (refreshLayout.isRefreshing()) {
				refreshLayout.setRefreshing(false);
			}
		}
	}

	@Override
	public void onRefresh() {
		// A topicType outside 0–2 posts nothing, so the spinner keeps going until a "stopRefresh"
		// event arrives.
		switch (topicType) {
			case 0:
				EventBus.getDefault().post(new TopicEvent(MqEvents.TOPIC_UPDATE_ALL, ""));
				break;
			case 1:
				EventBus.getDefault().post(new TopicEvent(MqEvents.TOPIC_UPDATE_NEW, ""));
				break;
			case 2:
				EventBus.getDefault().post(new TopicEvent(MqEvents.TOPIC_UPDATE_BEST, ""));
				break;
			default:
				break;

		}
	}

	private void loadTopTopics(JsonArray topTopics) {
		// Clearing first makes each "showTopTopic" event replace the pinned topics rather than
		// append to them.
		topicList.clear();
		// With an empty array the list is cleared and the adapter told so; the list's visibility is
		// left unchanged.
		if (topTopics.size() > 0) {
			topTopicList.setVisibility(View.VISIBLE);
			for (JsonElement item : topTopics) {
				// Every array element is cast to JsonObject, so an element that is not an object
				// throws ClassCastException.
				JsonObject topicObject = GroupJsonHelper.nestedTopic((JsonObject) item);
				Topic topic = MqApplication.getInstance().gson.fromJson(topicObject, Topic.class);
				topicList.add(topic);
			}
		}
		topTopicAdapter.notifyDataSetChanged();
	}

	/**
	 * show banners
	 */
	public void showBanners(ArrayList<GroupBanner> banners) {
		bannerContainer.setVisibility(View.VISIBLE);
		// Removing the old slides first keeps repeated calls from adding duplicate banners.
		bannerSlider.removeAllSliders();
		for (GroupBanner item : banners) {
			MqSliderView sliderView = new MqSliderView(BaseNewTopicActivity.this);
			sliderView.image(item.getCover()).setScaleType(BaseSliderView.ScaleType.Fit)
					.setOnSliderClickListener(new NewTopicBannerClickListener(this, item));
			bannerSlider.addSlider(sliderView);
		}
		bannerSlider.setPresetTransformer(SliderLayout.Transformer.Default);
		bannerSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		// Each slide shows for 4000 ms while auto-cycling.
		bannerSlider.setDuration(4000);
		// A single banner neither cycles nor shows the page indicator; any other count cycles with
		// the indicator shown.
		if (banners.size() == 1) {
			bannerSlider.stopAutoCycle();
			bannerSlider.getPagerIndicator().setVisibility(View.GONE);
		} else {
			bannerSlider.startAutoCycle();
			bannerSlider.getPagerIndicator().setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering first stops events arriving during teardown, and stopping the auto-cycle
		// halts the slider's timed page changes.
		EventBus.getDefault().unregister(this);
		if (bannerSlider != null) {
			bannerSlider.stopAutoCycle();
		}
		super.onDestroy();
	}

	private void updateRightButton() {
		// The network is checked only when initViews calls this, not again later.
		if (NetUtils.isNetWork(this)) {
			mTitleBar.showRightBtn();
		} else {
			mTitleBar.hideRightBtn();
		}
	}
}
