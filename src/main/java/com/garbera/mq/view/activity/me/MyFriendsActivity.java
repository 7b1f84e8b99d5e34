/*
 * Shows two paged lists for one user: the people they follow on page 0 and their fans on page 1,
 * each fetched from the server ten at a time. onCreate builds both list pages, puts them in a
 * ViewPager, and hands the title-bar tabs, pager, empty views and request callbacks to separate
 * listener objects that hold this activity. Pull-to-refresh reloads the visible list from offset
 * 0. A load-more request asks for the next page starting at the stored count, and a tap opens the
 * tapped user's home page. The refreshing, loading-more and count fields are shared with those
 * objects through the static setters and getters.
 */
package com.garbera.mq.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.net.FansNet;
import com.garbera.mq.data.net.FollowNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.adapter.ViewPagerAdapter;
import com.garbera.mq.view.adapter.friend.FriendAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.TitleBarTab;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.MyFriendsFirstListClickListener;
import unnamed.MyFriendsFirstTabClickListener;
import unnamed.MyFriendsPageChangeListener;
import unnamed.MyFriendsSecondListClickListener;
import unnamed.MyFriendsSecondTabClickListener;
import unnamed.MyFollowListCallBack;
import unnamed.MyFansListCallBack;

public class MyFriendsActivity extends BaseActivityR implements
        SwipeRefreshLayout.OnRefreshListener,AdapterView.OnItemClickListener,OnMoreListener {
	private View followPage ,fansPage; //我关注的人和关注我的人的视图
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
	private TitleBarTab tabBar;


    private MqSuperListview followListView;
    private FriendAdapter followAdapter;
    private View followEmptyView;
    private ArrayList<User> followUsers = new ArrayList<User>();
    /**
     * The two flags keep load-more from firing while a refresh or an earlier load-more on this
     * list is pending.
     */
    private boolean followRefreshing  = false,followLoadingMore = false;
    /**
     * Used by onMoreAsked as the offset of the next page, and it must reach 10 (one full page)
     * before more is requested; it is set from outside through setFollowCount.
     */
    private int followCount = 0 ;



	/**
	 * The same state for page 1, the fans list, used by the shared handlers whenever the pager
	 * shows page 1.
	 */
	private MqSuperListview fansListView;
	private FriendAdapter fansAdapter;
	private View fansEmptyView;
	private ArrayList<User> fansUsers = new ArrayList<User>();
    private boolean  fansRefreshing =false, fansLoadingMore = false;
	private int fansCount = 0 ;

	/**
	 * Callers put a Bundle under MyFriendsActivity_Bundle holding the start page under
	 * MyFriendsActivity_Index and the user id under MyFriendsActivity_Userid.
	 */
	public static String MyFriendsActivity_Bundle = "bundle";
	public static String MyFriendsActivity_Index = "index";
	public static String MyFriendsActivity_Userid = "userid";
	/**
	 * The user whose follows and fans are shown; it is sent with every request in loadFollows and
	 * loadFans.
	 */
	private String userId;

	// Accessors used by the listeners and callbacks in the unnamed package
	public static ViewPager getViewPager(MyFriendsActivity activity) {
		return activity.viewPager;
	}

	public static void requestFollows(MyFriendsActivity activity, int offset) {
		activity.loadFollows(offset);
	}

	/**
	 * Each setter returns the value it stored, so a caller can assign and use the result in one
	 * expression.
	 */
	public static boolean setFollowRefreshing(MyFriendsActivity activity, boolean refreshing) {
		activity.followRefreshing = refreshing;
		return refreshing;
	}

	public static void updateTabs(MyFriendsActivity activity) {
		activity.initContentView();
	}

	public static void requestFans(MyFriendsActivity activity, int offset) {
		activity.loadFans(offset);
	}

	public static boolean setFollowLoadingMore(MyFriendsActivity activity, boolean loadingMore) {
		activity.followLoadingMore = loadingMore;
		return loadingMore;
	}

	public static int setFollowCount(MyFriendsActivity activity, int count) {
		activity.followCount = count;
		return count;
	}

	public static View getFollowEmptyView(MyFriendsActivity activity) {
		return activity.followEmptyView;
	}

	public static boolean setFansRefreshing(MyFriendsActivity activity, boolean refreshing) {
		activity.fansRefreshing = refreshing;
		return refreshing;
	}

	public static int setFansCount(MyFriendsActivity activity, int count) {
		activity.fansCount = count;
		return count;
	}

	public static MqSuperListview getFollowListView(MyFriendsActivity activity) {
		return activity.followListView;
	}

	public static boolean setFansLoadingMore(MyFriendsActivity activity, boolean loadingMore) {
		activity.fansLoadingMore = loadingMore;
		return loadingMore;
	}

	public static View getFansEmptyView(MyFriendsActivity activity) {
		return activity.fansEmptyView;
	}

	public static MqSuperListview getFansListView(MyFriendsActivity activity) {
		return activity.fansListView;
	}

	public static ArrayList<User> getFollowUsers(MyFriendsActivity activity) {
		return activity.followUsers;
	}

	public static FriendAdapter getFollowAdapter(MyFriendsActivity activity) {
		return activity.followAdapter;
	}

	/**
	 * Both Gson getters return the same gson field, which is inherited from the base activity.
	 */
	public static Gson getGsonForFollows(MyFriendsActivity activity) {
		return activity.gson;
	}

	public static int getFollowCount(MyFriendsActivity activity) {
		return activity.followCount;
	}

	public static ArrayList<User> getFansUsers(MyFriendsActivity activity) {
		return activity.fansUsers;
	}

	public static FriendAdapter getFansAdapter(MyFriendsActivity activity) {
		return activity.fansAdapter;
	}

	public static Gson getGsonForFans(MyFriendsActivity activity) {
		return activity.gson;
	}

	public static int getFansCount(MyFriendsActivity activity) {
		return activity.fansCount;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setCustomTitleBar(R.layout.titlebar_twotab);
        tabBar = new TitleBarTab(mActivity);
        tabBar.setTab1Text(R.string.me_follow_title); // 我关注的人
        tabBar.setTab2Text(R.string.me_fans_title);//关注我的人
        tabBar.setOnClickListenerTab1(new MyFriendsFirstTabClickListener(this));
        tabBar.setOnClickListenerTab2(new MyFriendsSecondTabClickListener(this));

		// Without the bundle, the screen opens on page 0 for the user id from MqHelper. With a
		// bundle but no index, getInt gives 0, and a missing user id leaves userId null.
		Bundle bundle = getIntent().getBundleExtra(MyFriendsActivity_Bundle);
		int index =0;
		if(bundle != null){
			index = bundle.getInt(MyFriendsActivity_Index);
			userId = bundle.getString(MyFriendsActivity_Userid);
		}else {
			userId = MqHelper.getUserId();
		}
        viewPager = (ViewPager) findViewById(R.id.activity_myfriends_viewpager);
        viewPager.setOnPageChangeListener(new MyFriendsPageChangeListener(this));

        // This activity is the refresh, load-more and item-click listener for both lists, so each
        // of those handlers branches on the pager's current page.
        followPage = getLayoutInflater().inflate(R.layout.tab_follow, null);
        followAdapter = new FriendAdapter(MyFriendsActivity.this,followUsers);
		followListView = (MqSuperListview) followPage.findViewById(R.id.list);
		followListView.setAdapter(followAdapter);
		followListView.setRefreshListener(this);
		followListView.setupMoreListener(this, 3);
		followListView.setOnItemClickListener(this);
		followListView.setRefreshingColor(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
				android.R.color.holo_green_light, android.R.color.holo_red_light);
        ((TextView)followPage.findViewById(R.id.empty_text)).setText(getString(R.string.follow_no_data));
		// The no-network or empty view starts hidden; its click handler is a separate object given
		// this activity.
		followEmptyView = followPage.findViewById(R.id.rl_nonet_error);
		followEmptyView.setVisibility(View.GONE);
		followEmptyView.setOnClickListener(new MyFriendsFirstListClickListener(this));

		fansPage = getLayoutInflater().inflate(R.layout.tab_fans, null);
		 fansAdapter = new FriendAdapter(MyFriendsActivity.this,fansUsers);
		fansListView = (MqSuperListview) fansPage.findViewById(R.id.list);
		fansListView.setAdapter(fansAdapter);
		fansListView.setRefreshListener(this);
		fansListView.setupMoreListener(this, 3);
		fansListView.setOnItemClickListener(this);
		fansListView.setRefreshingColor(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
				android.R.color.holo_green_light, android.R.color.holo_red_light);
        ((TextView)fansPage.findViewById(R.id.empty_text)).setText(getString(R.string.fans_no_data));
		// The fans list gets its first load here at offset 0. The follows list gets its first load
		// from onResume, which runs after onCreate.
		loadFans(fansCount);
        fansEmptyView = fansPage.findViewById(R.id.rl_nonet_error);
		fansEmptyView.setVisibility(View.GONE);
		fansEmptyView.setOnClickListener(new MyFriendsSecondListClickListener(this));

        ArrayList<View> views = new ArrayList<View>();
        views.add(followPage);
        views.add(fansPage);
        // The order of this list fixes what current item 0 and 1 mean everywhere else in the
        // activity.
        pagerAdapter = new ViewPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);


		// Jumps to the requested page, then lights the matching tab directly through
		// initContentView.
		viewPager.setCurrentItem(index);
        initContentView();
    }

	@Override
	public int getLayoutId() {
		return R.layout.activity_myfriends;
	}

    private void initContentView() {
        // Highlights the tab for the page now shown; any page other than 0 counts as the fans tab.
        if (viewPager.getCurrentItem() == 0)
            tabBar.viewChangeTab1();
        else
            tabBar.viewChangeTab2();
	}
    /**
     * Requests one page of ten starting at offset; for example, offset 20 sends size=10 and
     * offset=20. The same offset goes into the callback built by followCallback.
     */
    private void loadFollows(int offset){
		Map<String, String> params = new HashMap<String, String>();
		params.put("size", "10");
		params.put("offset", offset+"");
		FollowNet.getInstance().getFollow(params, followCallback(offset),userId);
	}
	private void loadFans(int offset){
		Map<String, String> params = new HashMap<String, String>();
		params.put("size", "10");
		params.put("offset", offset+"");
		FansNet.getInstance().getFans(params, fansCallback(offset),userId);
	}

    /**
     * Builds a new callback for each request, bound to this activity and that request's offset.
     */
    private CallBack followCallback(int offset){
		return new MyFollowListCallBack(this,offset);
	}

	private CallBack fansCallback(int offset) {
		return new MyFansListCallBack(MyFriendsActivity.this,offset);
	}

    @Override
    public void onRefresh() {
        if (viewPager.getCurrentItem() == 0) {
            followRefreshing = false;
            loadFollows( 0);
        } else {
			fansRefreshing = false;
            loadFans( 0);
        }
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (viewPager.getCurrentItem() == 0) {
            // Loads more only when no refresh or load-more is pending and at least ten items are
            // counted. For example, a followCount of 20 requests size 10 at offset 20. The flag is
            // set first so repeated triggers are ignored until it is reset through
            // setFollowLoadingMore.
            if (!followRefreshing && followCount >= 10  && !followLoadingMore) {
                followLoadingMore = true;
                loadFollows( followCount);
            }
        } else {
            if (!fansRefreshing && fansCount >= 10 && !fansLoadingMore) {
				fansLoadingMore = true;
				loadFans( fansCount);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int index, long id) {
        if (viewPager.getCurrentItem() == 0) {
            // The click index is used directly as a position in the visible page's list. Any
            // exception in the lookup or launch, such as an index past the list's end, is
            // swallowed, so the tap does nothing.
            try {
                User u = followUsers.get(index);
				// Only status 1 opens the home page, passing the user's _id under the key userId.
				// Any other status shows a toast saying the user does not exist.
				if(u.getStatus() != 1){
					UIUtils.showToast(mContext,"该用户不存在");
					return;
				}
                Intent intent = new Intent(this, HomePageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", u.get_id());
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            try {
				User u = fansUsers.get(index);
				if(u.getStatus() != 1){
					UIUtils.showToast(mContext,"该用户不存在");
					return;
				}
				Intent intent = new Intent(this, HomePageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("userId", u.get_id());
				intent.putExtras(bundle);
				startActivity(intent);
            } catch (Exception e) {
            }
        }

    }

	// 每次返回刷新一下数据
	@Override
	protected void onResume() {
		// This runs after onCreate as well, so it is also the follows list's first load; only
		// follows are reloaded here, never fans.
		super.onResume();
		followRefreshing = false;
		loadFollows(0);
	}
}
