/*
 * Shows a feed of dynamics with refresh, load-more, a short "new items" banner, and in-place
 * updates when comments or diaries are created or deleted. onCreate restores the first-item time
 * from preferences and registers on the EventBus; onCreateView inflates the layout, builds the
 * adapter over the dynamics list, binds the listeners and fetches the first page. Every network
 * fetch goes through fetchDynamics, which resets the list's all-loaded flag and passes a
 * DynamicFeedCallBack carrying the request type and size. Helper classes reach private state
 * through the static accessors. setCurrentPosition chooses which item later comment and delete
 * events apply to.
 */
package com.garbera.mq.view.fragment.group;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.dynamicmodels.Dynamic;
import com.garbera.mq.data.model.dynamicmodels.DynamicReply;
import com.garbera.mq.data.net.DynamicNet;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.UserEvent;
import com.garbera.mq.event.group.DynamicEvent;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.adapter.group.DynamicAdapter;
import com.garbera.mq.view.base.BaseFragment;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import unnamed.DynamicFeedCallBack;
import unnamed.SlideOutUpRunnable;
import unnamed.DynamicScrollTopHandler;
import unnamed.DynamicRefreshListener;
import unnamed.DynamicMoreListener;
import unnamed.DynamicItemClickListener;
import unnamed.ScrollToTopClickListener;
import unnamed.DynamicScrollListener;
import unnamed.TabChangeClickListener;
import unnamed.DynamicRetryClickListener;
import unnamed.SlideInDownRunnable;

public class DynamicFragment extends BaseFragment {

    public static final int FINISH_MISSION = 2;
    public static final int PUBLISH_TOPIC = 3;
    public static final int SHARE_TOPIC = 4;
    public static final int OLD_DIARY = 5;

    /**
     * Request types handed to the feed callback: REFRESH for reloads, ONASKMORE for loading more.
     */
    public static final int REFRESH = 1;
    public static final int ONASKMORE = 2;
    public static final int NEW_DYANMIC = 1;
    //recommend for users
    public static final int RECOMMEND_USERS = 6;
    /**
     * Page size for the initial load; the event handlers pass the literal 20 instead.
     */
    public static final int SIZE = 20;

    private MqSuperListview listView;
    private DynamicAdapter adapter;
    private ArrayList<Dynamic> dynamics = new ArrayList<Dynamic>();

    private RelativeLayout tipLayout;
    private TextView tipText;
    private ImageView scrollTopButton;

    private boolean refreshing = false;
    /**
     * Index into dynamics that comment and diary events act on; helper classes set it through
     * setCurrentPosition before the matching event arrives.
     */
    private int currentPosition;
    private boolean needRefresh = false;
    private OnTabChangeGroup tabChangeListener;
    private int pageIndex = 0;
    /**
     * Persisted under "first_dynamic"; onCreate reads it with a default of 0, and logout writes 0
     * back to preferences.
     */
    private long firstDynamicTime = 0;

    //recommend users
    private int recommendVisibility = View.VISIBLE;


    public Handler handler = new DynamicScrollTopHandler(this);

	// Accessors used by the listener and callback classes.
	public static void stopRefreshing(DynamicFragment fragment) {
		fragment.listView.getSwipeToRefresh().setRefreshing(false);
	}

	public static RelativeLayout getTipLayout(DynamicFragment fragment) {
		return fragment.tipLayout;
	}

	public static MqSuperListview getListView(DynamicFragment fragment) {
		return fragment.listView;
	}

	public static ArrayList<Dynamic> getDynamics(DynamicFragment fragment) {
		return fragment.dynamics;
	}

	public static boolean setRefreshing(DynamicFragment fragment, boolean value) {
		fragment.refreshing = value;
		return value;
	}

	public static boolean isRefreshing(DynamicFragment fragment) {
		return fragment.refreshing;
	}

	public static long getFirstDynamicTime(DynamicFragment fragment) {
		return fragment.firstDynamicTime;
	}

	public static long setFirstDynamicTime(DynamicFragment fragment, long value) {
		fragment.firstDynamicTime = value;
		return value;
	}

	public static void showNewCount(DynamicFragment fragment, int count) {
		fragment.showNewCount(count);
	}

	public static DynamicAdapter getAdapter(DynamicFragment fragment) {
		return fragment.adapter;
	}

	public static boolean isNeedRefresh(DynamicFragment fragment) {
		return fragment.needRefresh;
	}

	public static boolean setNeedRefresh(DynamicFragment fragment, boolean value) {
		fragment.needRefresh = value;
		return value;
	}

	public static int getDynamicCount(DynamicFragment fragment) {
		return fragment.dynamics.size();
	}

	public static void showToast(DynamicFragment fragment, int resId) {
		UIUtils.showToast(fragment.getActivity(), resId);
	}

	public static int setCurrentPosition(DynamicFragment fragment, int value) {
		fragment.currentPosition = value;
		return value;
	}

	public static void fetchDynamics(DynamicFragment fragment, long firstTime, long lastTime, int size, String currentPage, int personFlag, int type) {
		fragment.fetchDynamics(firstTime, lastTime, size, currentPage, personFlag, type);
	}

	public static int setRecommendVisibility(DynamicFragment fragment, int value) {
		fragment.recommendVisibility = value;
		return value;
	}

	public static int getRecommendVisibility(DynamicFragment fragment) {
		return fragment.recommendVisibility;
	}

	public static OnTabChangeGroup getTabChangeListener(DynamicFragment fragment) {
		return fragment.tabChangeListener;
	}

	public static TextView getTipText(DynamicFragment fragment) {
		return fragment.tipText;
	}

	public static ImageView getScrollTopButton(DynamicFragment fragment) {
		return fragment.scrollTopButton;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstDynamicTime = PrefManager.getInstance().get().getLong("first_dynamic", 0);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ac_my_dynamic, container, false);
        initViews(view);
        bindListeners();
        loadInitialData();
        return view;
    }

    private void loadInitialData() {
        // The preference defaults to true, so a fresh install sends GONE (8) as personFlag; an
        // explicit false sends VISIBLE (0).
        if (PrefManager.getInstance().get().getBoolean("dynamic_recommend_user", true)) {
            recommendVisibility = View.GONE;
        } else {
            recommendVisibility = View.VISIBLE;
        }
        // Times 0 and an empty page string ask for the newest SIZE items as a refresh.
        fetchDynamics(0, 0, SIZE, "", recommendVisibility, REFRESH);
    }

    private void fetchDynamics(long firstTime, long lastTime, int size, String currentPage, int personFlag, int type) {
        // Cleared before every request so a list that had reached its end can load more again
        // after a refresh.
        listView.setIsAllDataLoad(false);
        DynamicNet.getInstance().getDynamic(firstTime, lastTime, size, currentPage, personFlag, new DynamicFeedCallBack(this, type, size));
    }

    private void bindListeners() {
        listView.setRefreshListener(new DynamicRefreshListener(this));
        listView.setOnMoreListener(new DynamicMoreListener(this));
        listView.setOnItemClickListener(new DynamicItemClickListener(this));
        scrollTopButton.setOnClickListener(new ScrollToTopClickListener(this));
        listView.setOnScrollListener(new DynamicScrollListener(this));
        // The intro view is looked up inside the list view, so it must be part of the list's own
        // layout.
        listView.findViewById(R.id.intro_message).setOnClickListener(new TabChangeClickListener(this));
        tipLayout.setOnClickListener(new DynamicRetryClickListener(this));
    }

    public void onEventMainThread(DynamicEvent event) {
        if (event.getAction() != null) {
            if (event.getAction().equals(MqEvents.DELETE)) {
                String diaryId = event.getDiaryId();
                DynamicReply dynamicReply = event.getDynamicReply();
                if (dynamicReply != null && diaryId != null) {
                    // The comment branch indexes by currentPosition directly and acts only when
                    // that item's diary id matches the event.
                    Dynamic dynamic = dynamics.get(currentPosition);
                    //删除评论
                    if (dynamic.getDiary().get_id().equals(diaryId)) {
                        // The count drops by one, for example from 5 to 4, before the matching
                        // reply is removed from the list.
                        int commentsCount = dynamic.getDiary().getComments() - 1;
                        dynamic.getDiary().setComments(commentsCount);
                        ArrayList<DynamicReply> replyList = dynamic.getReply();
                        if (replyList != null) {
                            for (DynamicReply reply : replyList) {
                                if (reply.get_id() != null && reply.get_id().equals(dynamicReply.get_id())) {
                                    dynamics.get(currentPosition).getReply().remove(reply);
                                    adapter.notifyDataSetChanged();
                                    // Stopping right after the removal is required, because
                                    // continuing a for-each loop over a list just modified throws
                                    // ConcurrentModificationException.
                                    break;
                                }
                            }

                        }
                    }

                } else if (diaryId != null) {
                    //删除日记
                    if (currentPosition < dynamics.size() && dynamics.get(currentPosition).getDiary() != null
                            && diaryId.equals(dynamics.get(currentPosition).getDiary().get_id())) {
                        dynamics.remove(currentPosition);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (event.getAction().equals(MqEvents.CREATE)) {
                String diaryId = event.getDiaryId();
                DynamicReply dynamicReply = event.getDynamicReply();
                //增加评论
                if (dynamicReply != null && diaryId != null) {
                    Dynamic dynamic = dynamics.get(currentPosition);
                    if (dynamic.getDiary().get_id().equals(diaryId)) {
                        // A new comment raises the count by one, for example from 4 to 5.
                        int commentsCount = dynamic.getDiary().getComments() + 1;
                        dynamic.getDiary().setComments(commentsCount);
                        if (dynamics.get(currentPosition).getReply() != null) {
                            // New replies go to index 0, so the newest comment is shown first.
                            dynamics.get(currentPosition).getReply().add(0, dynamicReply);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An item with no reply list gets a new list that holds only this
                            // reply.
                            ArrayList<DynamicReply> replyList = new ArrayList<DynamicReply>();
                            replyList.add(dynamicReply);
                            dynamics.get(currentPosition).setReply(replyList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else { //日记,需要刷新
                    // A created diary cannot be placed locally, so the feed is fetched again from
                    // the top with REFRESH.
                    needRefresh = true;
                    fetchDynamics(0, 0, 20, "", recommendVisibility, REFRESH);
                }
            }
        }
    }

    public void onEventMainThread(UserEvent event) {
        // Only login and logout trigger work; other user events are ignored.
        if (event.getEventType() == UserEvent.EventType.LOGOUT || event.getEventType() == UserEvent.EventType.LOGIN) {
            if (event.getEventType() == UserEvent.EventType.LOGOUT) {
                //注销用户,修改为默认
                PrefManager.getInstance().setBoolean("dynamic_recommend_user", true);
                PrefManager.getInstance().setLong("first_dynamic", 0);
                //获取动态消息
                fetchDynamics(0, 0, 20, "", 0, REFRESH);
            } else {
                //登录用户
                //拉新
                fetchDynamics(0, 0, 20, "", 8, REFRESH);
            }
        }
    }

    private void initViews(View view) {
        tipLayout = (RelativeLayout) view.findViewById(R.id.failed_tip);
        tipLayout.setVisibility(View.GONE);
        listView = (MqSuperListview) view.findViewById(R.id.dynamic_list);
        adapter = new DynamicAdapter(getActivity(), dynamics);
        listView.setRefreshingColor(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        listView.setAdapter(adapter);

        tipText = (TextView) view.findViewById(R.id.dynamic_tip);

        scrollTopButton = (ImageView) view.findViewById(R.id.dynamic_scroll_top);
    }

    public void setOnTabChangeGroup(OnTabChangeGroup listener) {
        tabChangeListener = listener;
    }

    private void showNewCount(int count) {
        // For count 3 the banner reads "有3条新动态哦~" followed by the emoticon.
        tipText.setText("有" + count + "条新动态哦~\\(≧▽≦)/");
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread; the banner slides in at once and slides
        // out after 1500 ms.
        new Handler().postDelayed(new SlideInDownRunnable(this), 0);
        new Handler().postDelayed(new SlideOutUpRunnable(this), 1500);
    }

    /**
     * Callback set through setOnTabChangeGroup and handed to helpers by getTabChangeListener; it
     * stays null until a listener is set.
     */
    public interface OnTabChangeGroup {
        void onTabChangeGroup();
    }


}
