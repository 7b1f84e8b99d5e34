/*
 * Shows one user's profile page: a header with icon, follow and fan counts and nickname, above a
 * paged list of that user's dynamics. onCreate reads the user id from the intent extras, builds
 * the list and header, and loads the first page when the page is the current user's own or the
 * network is up; onResume fetches the user info again. Network results and clicks are handled by
 * separate callback and listener objects built with this activity, which reach its state through
 * the public static accessors. More pages are requested using the creation time of the last loaded
 * dynamic as a cursor. EventBus events about diaries and comments patch the loaded list in place
 * or reload it.
 */
package com.garbera.mq.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.model.dynamicmodels.Dynamic;
import com.garbera.mq.data.model.dynamicmodels.DynamicReply;
import com.garbera.mq.data.net.DynamicNet;
import com.garbera.mq.data.net.FollowNet;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.UserEvent;
import com.garbera.mq.event.group.DynamicEvent;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.view.adapter.group.DynamicAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.MqUserHeaderView;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;

import unnamed.HomePageClickListener;
import unnamed.HomePageDynamicListCallBack;
import unnamed.HomePageFollowCallBack;
import unnamed.HomePageInfoCallBack;
import unnamed.HomePageListRefreshListener;
import unnamed.HomePagePublishFabListener;
import unnamed.HomePagePublishListener;
import unnamed.HomePageProgressHandler;
import unnamed.HomePageReloadListener;
import unnamed.HomePageSendDynamicListener;
import unnamed.ListScrollListener;
import com.garbera.mq.view.base.TitleBar;
import com.google.gson.Gson;

public class HomePageActivity extends BaseActivityR implements
		SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
		OnMoreListener {
	private static final String LOG_TAG = LogUtils
			.makeLogTag(HomePageActivity.class);

	private LinearLayout emptyLayout;
	private TextView emptyText;
	public MqSuperListview listView;
	private View headerView;

	private LayoutInflater inflater;
	private MqUserHeaderView userHeaderView;
	private TextView idolsText, fansText, nicknameText;

	private DynamicAdapter dynamicAdapter;
	private ArrayList<Dynamic> dynamics = new ArrayList<Dynamic>();
	/**
	 * Checked by onMoreAsked so no further page is requested while this is true; onRefresh clears
	 * it.
	 */
	private boolean isLoading = false;
	public View retryView;
	public View contentView;
	private int dynamicPage = 0;// 界面上已经加载的页数
	private String userId;
	private String iconUrl;
	private User user;
	private Boolean isFollowed = false;
	private int pageStart = 0;
	private int pageSize = 20;
	private long lastLoadTime = 0;// 最后加载时间
	/**
	 * Built with this activity; the handling is done by HomePageProgressHandler.
	 */
	public Handler handler = new HomePageProgressHandler(this);
	/**
	 * Index into dynamics of the last diary-type item opened from the list; the DynamicEvent
	 * handler uses it to find which dynamic a comment event belongs to.
	 */
	private int clickedIndex;
	public final static int NEW_DYANMIC = 1;
	public final static int FINISH_MISSION = 2;
	public final static int PUBLISH_TOPIC = 3;
	public final static int SHARE_TOPIC = 4;
	public final static int OLD_DIARY = 5;
	public final static int RECOMMEND_USERS = 6;

	/**
	 * These static accessors let the callback and listener classes built with this activity read
	 * and change its private state.
	 */
	public static User getUser(HomePageActivity activity) {
		return activity.user;
	}

	public static void setUser(HomePageActivity activity, User value) {
		activity.user = value;
	}

	public static String getUserId(HomePageActivity activity) {
		return activity.userId;
	}

	public static void showUserInfoFor(HomePageActivity activity, User u) {
		activity.showUserInfo(u);
	}

	public static void fetchUserInfoFor(HomePageActivity activity) {
		activity.fetchUserInfo();
	}

	public static void loadDynamicsFor(HomePageActivity activity, long lastTime) {
		activity.loadDynamics(lastTime);
	}

	public static void followFor(HomePageActivity activity) {
		activity.follow2();
	}

	public static void unfollowFor(HomePageActivity activity) {
		activity.unfollow();
	}

	public static View getContentView(HomePageActivity activity) {
		return activity.contentView;
	}

	public static DynamicAdapter getDynamicAdapter(HomePageActivity activity) {
		return activity.dynamicAdapter;
	}

	public static int getDynamicPage(HomePageActivity activity) {
		return activity.dynamicPage;
	}

	public static ArrayList<Dynamic> getDynamics(HomePageActivity activity) {
		return activity.dynamics;
	}

	public static LinearLayout getEmptyLayout(HomePageActivity activity) {
		return activity.emptyLayout;
	}

	public static Boolean getFollowed(HomePageActivity activity) {
		return activity.isFollowed;
	}

	public static Gson getGson(HomePageActivity activity) {
		return activity.gson;
	}

	public static String getIconUrl(HomePageActivity activity) {
		return activity.iconUrl;
	}

	public static long getLastLoadTime(HomePageActivity activity) {
		return activity.lastLoadTime;
	}

	public static MqSuperListview getListView(HomePageActivity activity) {
		return activity.listView;
	}

	public static int getPageSize(HomePageActivity activity) {
		return activity.pageSize;
	}

	public static View getRetryView(HomePageActivity activity) {
		return activity.retryView;
	}

	public static TitleBar getTitleBar(HomePageActivity activity) {
		return activity.mTitleBar;
	}

	public static void setDynamicPage(HomePageActivity activity, int value) {
		activity.dynamicPage = value;
	}

	public static void setFollowed(HomePageActivity activity, boolean value) {
		activity.isFollowed = value;
	}

	public static void setLoading(HomePageActivity activity, boolean value) {
		activity.isLoading = value;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_homepage;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTitleBar.setTitle("个人主页");
		
		// Registration lets onEventMainThread receive DynamicEvent and UserEvent; onDestroy
		// unregisters it.
		EventBus.getDefault().register(this);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Without extras userId stays null, which fails every own-page check that tests userId
			// != null.
			userId = bundle.getString("userId");
		}
		
		//返回按钮
		findViewById(R.id.backButton).setOnClickListener(new HomePageClickListener(this, 8));

		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// initContentView must run first because it inflates headerView, which initHeaderView
		// searches.
		initContentView();
		initHeaderView();

		if (userId != null && userId.equals(MqHelper.getUserId())) {
			showUserInfo(MqHelper.getCurrentUser());
			mTitleBar.setRightImageRes(R.drawable.ic_attach);
			// On the own page this replaces the right-button listener that initContentView already
			// set.
			mTitleBar.setRightBtnClickListener(new HomePageSendDynamicListener(this));
		}

		retryView = findViewById(R.id.retry_view);
		contentView = findViewById(R.id.content_view);
		retryView.setOnClickListener(new HomePageReloadListener(this));
		// The own page loads even offline; another user's page offline shows only the retry view
		// and loads nothing.
		if ((userId != null && userId.equals(MqHelper.getUserId())) || MqApplication.getInstance().isNetWork()) {
			retryView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			loadDynamics(0);// 加载动态
		} else {
			retryView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Running here rather than only in onCreate refreshes the counts each time the page
		// returns to the foreground.
		fetchUserInfo();// 获取用户信息

		MobclickAgent.onPageStart("HomePageActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("HomePageActivity");
		MobclickAgent.onPause(this);
	}


	private void initContentView() {
		headerView = inflater
				.inflate(R.layout.homepage_personal_header, null);
		headerView.findViewById(R.id.homepage_user_icon).setOnClickListener(new HomePageClickListener(this, 10));

		emptyLayout=(LinearLayout)findViewById(R.id.empty_layout);
		emptyLayout.setVisibility(View.GONE);
		int height = MqApplication.getInstance().getDevice()
				.getHeightPixels();
		int width = MqApplication.getInstance().getDevice().getWidthPixels();
		// headerView has only just been inflated and has not been laid out, so getHeight returns 0
		// and the empty layout gets half the screen height.
		int emptyLayoutHeight = (height - headerView.getHeight()) / 2;
		ViewGroup.LayoutParams rp = emptyLayout.getLayoutParams();
		rp.height = emptyLayoutHeight;
		rp.width = width;
		emptyLayout.setLayoutParams(rp);
		emptyText = (TextView) emptyLayout.findViewById(R.id.empty_text);
		//根据发布按钮的显隐，确定有没有点击事件
		if (userId != null && !userId.equals(MqHelper.getUserId())) {
			emptyLayout.findViewById(R.id.startpublish).setVisibility(View.GONE);
		} else {
			emptyLayout.findViewById(R.id.startpublish).setVisibility(View.VISIBLE);
			emptyLayout.findViewById(R.id.startpublish).setOnClickListener(new HomePagePublishListener(this));
		}
		dynamicAdapter = new DynamicAdapter(this, dynamics);
		dynamicAdapter.setRefreshListener(new HomePageListRefreshListener(this));

		if (userId != null && userId.equals(MqHelper.getUserId())) {
			mTitleBar.setRightImageRes(R.drawable.ic_attach);
			mTitleBar.setRightBtnClickListener(new HomePagePublishFabListener(this));
			//如果是个人，修改提示文字
			emptyText.setText("j...just...先发布动态好嘛？");
		} else {
			emptyText.setText("j...just...Ta还没有动态哦~");
			mTitleBar.setRightBtnClickListener(new HomePageClickListener(this, 4));
		}
		listView = (MqSuperListview) findViewById(R.id.listView);
		// Adding the header as a non-selectable row shifts list positions by one, which
		// onItemClick undoes by subtracting 1.
		listView.getList().addHeaderView(headerView, null, false);
		listView.setAdapter(dynamicAdapter);
		listView.setRefreshListener(this);
		listView.setupMoreListener(this, 3);
		listView.setOnItemClickListener(this);
		listView.setRefreshingColor(android.R.color.holo_orange_light,
				android.R.color.holo_blue_light,
				android.R.color.holo_green_light,
				android.R.color.holo_red_light);
		listView.setOnScrollListener(new ListScrollListener(this));
	}

	private void initHeaderView() {
		userHeaderView = (MqUserHeaderView) headerView
				.findViewById(R.id.homepage_user_icon);
		idolsText = (TextView) headerView.findViewById(R.id.idols);
		fansText = (TextView) headerView.findViewById(R.id.fans);
		nicknameText = (TextView) headerView.findViewById(R.id.user_nickname);
		headerView.findViewById(R.id.idols_layout).setOnClickListener(new HomePageClickListener(this, 2));
		headerView.findViewById(R.id.fans_layout).setOnClickListener(new HomePageClickListener(this, 3));
		userHeaderView.setDoyenClickListener(new HomePageClickListener(this, 5));
	}

	/**
	 * A null user changes nothing. An empty or null icon keeps the previously stored iconUrl, null
	 * counts show "0", and the expert flag is set only when getExpert() is exactly 1.
	 */
	private void showUserInfo(User u) {
		if (u != null) {
			if (u.getIcon() != null && !"".equals(u.getIcon())) {
				iconUrl = u.getIcon();
			}
			userHeaderView.disPlayUserIconImage(
					ImageLoaderManager.getInstance(), iconUrl);
			if (u.getIdols() == null) {
				idolsText.setText("0");
			} else {
				idolsText.setText(StringUtil.setreplynum(u.getIdols()));
			}
			if (u.getFans() == null) {
				fansText.setText("0");
			} else {
				fansText.setText(StringUtil.setreplynum(u.getFans()));
			}
			if (u.getNickname() == null) {
				nicknameText.setText("0");
			} else {
				nicknameText.setText(u.getNickname());
			}
			userHeaderView.setDoyen(u.getExpert() != null
					&& u.getExpert() == 1 ? true : false);
		}
	}

	private void follow2() {// 关注该用户
		// The request body is {"users": [userId]}; the callback type is 0 for follow and 1 for
		// unfollow.
		JsonObject jb = new JsonObject();
		JsonPrimitive jp = new JsonPrimitive(userId);
		JsonArray ja = new JsonArray();
		ja.add(jp);
		jb.add("users", ja);
		FollowNet.getInstance().follow(jb, createFollowCallBack(0));
	}

	private void unfollow() {// 取消关注
		JsonObject jb = new JsonObject();
		JsonPrimitive jp = new JsonPrimitive(userId);
		JsonArray ja = new JsonArray();
		ja.add(jp);
		jb.add("users", ja);
		FollowNet.getInstance().unFollow(jb, createFollowCallBack(1));
	}

	private void fetchUserInfo() {
		UserNet.getInstance().getUserInfo(userId, userCallBack);
	}

	/**
	 * One callback instance is shared by every user-info request.
	 */
	private CallBack userCallBack = new HomePageInfoCallBack(this);

	/**
	 * A lastTime of 0 asks for the newest page; refreshes and events pass 0, onMoreAsked passes
	 * the last item's creation time. The value is kept in lastLoadTime for getLastLoadTime.
	 */
	private void loadDynamics(long lastTime) {
		lastLoadTime = lastTime;
		DynamicNet.getInstance().getDynamic(0, lastTime, pageSize, userId, 0, createDynamicCallBack());
	}

	private CallBack createFollowCallBack(final int type) {
		return new HomePageFollowCallBack(this, type);
	}

	private CallBack createDynamicCallBack() {
		return new HomePageDynamicListCallBack(this);
	}

	@Override
	public void onRefresh() {
		// Clearing isLoading lets paging resume after a refresh; the requests go out even offline,
		// and the toast only reports that.
		isLoading = false;
		loadDynamics(0);
		fetchUserInfo();

		if (!MqApplication.getInstance().isNetWork()) {
			UIUtils.showToast(MqApplication.getInstance().getBaseContext(),
					R.string.network_error);
		}
	}

	@Override
	public void onMoreAsked(int overallItemsCount, int itemsBeforeMore,
			int maxLastVisiblePosition) {
		if (!MqApplication.getInstance().isNetWork()) {
			UIUtils.showToast(MqApplication.getInstance().getBaseContext(),
					R.string.network_error);
			// Offline, the load-more spinner is stopped at once so the list does not stay waiting.
			listView.setLoadingMore(false);
		} else if (!isLoading) {
			long loadTime = 0;
			// The cursor is the creation time of the last loaded dynamic; with an empty list or an
			// unparseable date it stays 0, which requests the first page again.
			if (!isLoading&&dynamics!=null && !dynamics.isEmpty()) {
					Date date = TimeUtils.getDate(dynamics
						.get(dynamics.size() - 1).getCreated_at());
				if (date != null) {
					loadTime = date.getTime();
				}
			}
			loadDynamics(loadTime);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the header, so position p maps to dynamics[p - 1]; for example position 1
		// is index 0, and size >= position keeps that index in range.
		if (position > 0 && dynamics != null && dynamics.size() >= position) {
			Dynamic dy = dynamics.get(position - 1);
			if (dy != null) {
				// Types 1, 2 and 5 open the diary detail and record clickedIndex; types 3 and 4
				// open the topic detail only when the topic has an id; any other type does
				// nothing.
				switch (dy.getType()) {
				case 1:
				case 2:
				case 5:
					clickedIndex = position - 1;
					Intent intentToDetail = new Intent();
					if (dy.getDiary() != null) {
						intentToDetail.putExtra("dynamic_id"
								, dy.getDiary().get_id());
					}
					intentToDetail.setClass(HomePageActivity.this,
							DiaryDetailActivity.class);
					startActivity(intentToDetail);
					break;
				case 3:
				case 4:
					if (dy.getTopic() != null && dy.getTopic().get_id() != null) {
						Intent intentToTopicDetail = new Intent();
						if (dy.getTopic() != null) {
							intentToTopicDetail.putExtra("id"
									, dy.getTopic().get_id());
						}
						intentToTopicDetail.setClass(HomePageActivity.this,
								TopicDetailActivity.class);
						startActivity(intentToTopicDetail);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 7 reloads the first page and scrolls to the top whatever the result code;
		// other codes are ignored, and super is not called.
		switch (requestCode) {
		case 7:// 重新更新
			loadDynamics(0);
			listView.getList().setSelection(0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(DynamicEvent event) {
		if (event.getAction() != null) {
			// A DELETE event with a reply removes that comment from the clicked diary and lowers
			// its count by one. Without a reply, the dynamic holding that diary is removed.
			if (event.getAction().equals(MqEvents.DELETE)) {
				String diaryId = event.getDiaryId();
				DynamicReply dynamicReply = event
						.getDynamicReply();
				if (dynamicReply != null && diaryId != null) {
					// The bounds check guards against the list having shrunk since the item was
					// clicked.
					Dynamic dynamic = clickedIndex < dynamics.size() ? dynamics.get(clickedIndex) : null;
					if (dynamic != null && dynamic.getDiary() != null
							&& dynamic.getDiary().get_id().equals(diaryId)) {
						int comment = dynamic.getDiary().getComments() - 1;
						dynamic.getDiary().setComments(comment);
						ArrayList<DynamicReply> replies = dynamic
								.getReply();
						if (replies != null) {
							for (DynamicReply reply : replies) {
								if (reply != null
										&& reply.get_id() != null
										&& reply.get_id().equals(
												dynamicReply.get_id())) {
									dynamics.get(clickedIndex).getReply()
											.remove(reply);

									dynamicAdapter.notifyDataSetChanged();
									// the list was changed, so stop iterating it
									break;
								}
							}
						}
					}
				} else if (diaryId != null) {// 删除动态
					// Only the first dynamic whose diary id matches is removed.
					for (int i = 0; i < dynamics.size(); i++) {
						Dynamic d = dynamics.get(i);
						if (d != null && d.getDiary() != null
								&& diaryId.equals(d.getDiary().get_id())) {
							dynamics.remove(i);
							break;
						}
					}
				}

				// An empty list shows the empty layout and removes dividers; otherwise the layout
				// is hidden and one-pixel dividers return.
				if (dynamics.size() == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
					listView.getList().setDividerHeight(0);
				} else {
					emptyLayout.setVisibility(View.GONE);
					listView.getList().setDividerHeight(1);
				}
				dynamicAdapter.notifyDataSetChanged();
			} else if (event.getAction().equals(MqEvents.CREATE)) {
				String diaryId = event.getDiaryId();
				DynamicReply dynamicReply = event
						.getDynamicReply();
				// A reply on a CREATE event raises the clicked diary's comment count and puts the
				// reply at the front of its replies, creating the list when it is null; any other
				// CREATE reloads the first page.
				if (dynamicReply != null && diaryId != null) {// 评论
					if (dynamics!=null && dynamics.size()>0) {
						Dynamic dynamic = dynamics.get(clickedIndex);
						if (dynamic != null && dynamic.getDiary() != null
								&& dynamic.getDiary().get_id().equals(diaryId)) {
							int comment = dynamic.getDiary().getComments() + 1;
							dynamic.getDiary().setComments(comment);
							if (dynamics.get(clickedIndex) != null
									&& dynamics.get(clickedIndex).getReply() != null) {
								dynamics.get(clickedIndex).getReply().add(0,
										dynamicReply);
								dynamicAdapter.notifyDataSetChanged();
							} else {
								ArrayList<DynamicReply> list = new ArrayList<DynamicReply>();
								list.add(dynamicReply);
								dynamics.get(clickedIndex).setReply(list);
								dynamicAdapter.notifyDataSetChanged();
							}
						}
					}
				} else {
					loadDynamics(0);
				}
			}
		}
	}

	/**
	 * Any user change refreshes both the header info and the first page of dynamics.
	 */
	public void onEventMainThread(UserEvent event) {
		fetchUserInfo();
		loadDynamics(0);
	}
}
