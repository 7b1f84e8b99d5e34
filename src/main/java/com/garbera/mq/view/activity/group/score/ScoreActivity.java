/*
 * Shows the user's points page: nickname and avatar from the local user record, a sign-in streak
 * strip, a mission list, and a badge on the mall entry. onCreate registers with EventBus, looks up
 * the views and binds listeners, then loadUserInfo starts three network requests. Their callbacks
 * live in separate classes and reach back into this activity through the static accessors below.
 * Later changes arrive as EventBus events on the main thread, which update the score text or
 * re-evaluate the badge. The badge depends on two fields, hasNewProduct and addressNotSet, plus a
 * stored first-visit preference.
 */
package com.garbera.mq.view.activity.group.score;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.TodayScore;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.net.MallNet;
import com.garbera.mq.data.net.ProductNet;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.group.ShowNotAddressEvent;
import com.garbera.mq.event.score.ScoreChangeEvent;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.adapter.group.score.ScoreMissionAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.MyLoadingView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import unnamed.ScoreActivityUpdateCallBack;
import unnamed.ScoreActivityScrollRunnable;
import unnamed.ScoreActivityTaskCallBack;
import unnamed.ScoreActivityDataCallBack;
import unnamed.ScoreActivityBackClickListener;
import unnamed.ScoreActivityDetailClickListener;
import unnamed.ScoreActivityRuleClickListener;
import unnamed.ScoreActivityItemClickListener;
import unnamed.ScoreActivityRefreshClickListener;
import unnamed.ScoreActivityExchangeClickListener;

/**
 * 类说明：积分页面
 */
public class ScoreActivity extends BaseActivityR {

    // 控件定义
    private RelativeLayout signLayout, tipLayout;
    private TextView nicknameText, scoreText, mallEntryText, ruleText,
            newBadgeText, detailText, signStatusText;
    private ImageView userIconView;
    private LinearLayout signRecordLayout;
    private ListView missionListView;
    private ScoreMissionAdapter missionAdapter;
    private ScrollView contentScrollView;// 主内容View
    private MyLoadingView loadingView;// 自定义loadingView

    // 数据相关定义
    private ArrayList<TodayScore> scoreList = new ArrayList<TodayScore>();// 用于记录积分明细
    /**
     * Passed to missionAdapter during setup and never reassigned in this class, so getMissionList
     * and the adapter always refer to the same list object.
     */
    private ArrayList<TodayScore> missionList = new ArrayList<TodayScore>();// 用于记录任务列表
    /**
     * Together with addressNotSet and the first-visit preference, this decides what
     * refreshNewBadge shows.
     */
    private boolean hasNewProduct = false;// 标识商城是否有新商品
    private boolean addressNotSet = false;// 默认地址是否未设置
    /**
     * Starts at 0 and is read and written only through getCachedTime and setCachedTime, never by
     * this class's own methods.
     */
    private long cachedTime = 0;// 数据缓存的时间点
    /**
     * The private showSignDays takes its own list parameter with the same name, which shadows this
     * field, so it does not read this list.
     */
    public ArrayList<Integer> signDays = new ArrayList<Integer>();// 签到天数列表

    // 网络回调相关
    private CallBack scoreCallBack = new ScoreActivityDataCallBack(this);

	// Accessors used by the listener and callback classes.
	public static void showSignDays(ScoreActivity activity, int todayScore, ArrayList<Integer> signDays) {
		// Forwards to the private overload so the callback classes, which cannot call private
		// methods, can rebuild the sign-in strip.
		activity.showSignDays(todayScore, signDays);
	}

	public static TextView getScoreText(ScoreActivity activity) {
		return activity.scoreText;
	}

	/**
	 * Returns the value it was given, like the other set helpers here, so a caller can assign and
	 * use the result in one expression.
	 */
	public static ArrayList<TodayScore> setScoreList(ScoreActivity activity, ArrayList<TodayScore> value) {
		activity.scoreList = value;
		return value;
	}

	public static ArrayList<TodayScore> getMissionList(ScoreActivity activity) {
		return activity.missionList;
	}

	public static ArrayList<TodayScore> getScoreList(ScoreActivity activity) {
		return activity.scoreList;
	}

	public static ScoreMissionAdapter getMissionAdapter(ScoreActivity activity) {
		return activity.missionAdapter;
	}

	public static ListView getMissionListView(ScoreActivity activity) {
		return activity.missionListView;
	}

	public static MyLoadingView getLoadingView(ScoreActivity activity) {
		return activity.loadingView;
	}

	public static ScrollView getContentScrollView(ScoreActivity activity) {
		return activity.contentScrollView;
	}

	public static RelativeLayout getTipLayout(ScoreActivity activity) {
		return activity.tipLayout;
	}

	public static boolean setHasNewProduct(ScoreActivity activity, boolean value) {
		activity.hasNewProduct = value;
		return value;
	}

	public static long getCachedTime(ScoreActivity activity) {
		return activity.cachedTime;
	}

	public static void callRefreshNewBadge(ScoreActivity activity) {
		activity.refreshNewBadge();
	}

	public static void callLoadUserInfo(ScoreActivity activity) {
		activity.loadUserInfo();
	}

	public static boolean setAddressNotSet(ScoreActivity activity, boolean value) {
		activity.addressNotSet = value;
		return value;
	}

	public static long setCachedTime(ScoreActivity activity, long value) {
		activity.cachedTime = value;
		return value;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the requests start means events posted while they are in flight
        // already reach this activity. initContentView must run before loadUserInfo, because
        // loadUserInfo writes into the views it looks up.
        EventBus.getDefault().register(this);
        initContentView();
        loadUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score;
    }

    /**
     * 初始化UI
     */
    private void initContentView() {
        mTitleBar.hideTitleBar();
        signLayout = (RelativeLayout) findViewById(R.id.score_sign_layout);
        nicknameText = (TextView) findViewById(R.id.score_user_nickname);
        userIconView = (ImageView) findViewById(R.id.score_user_icon);
        scoreText = (TextView) findViewById(R.id.score_value);
        mallEntryText = (TextView) findViewById(R.id.score_convert);
        missionListView = (ListView) findViewById(R.id.score_mission_listview);
        tipLayout = (RelativeLayout) findViewById(R.id.item_warn_layout);
        ruleText = (TextView) findViewById(R.id.score_rule);
        newBadgeText = (TextView) findViewById(R.id.score_badge_new);
        detailText = (TextView) findViewById(R.id.score_detail);
        contentScrollView = (ScrollView) findViewById(R.id.score_scrollview);
        loadingView = (MyLoadingView) findViewById(R.id.score_loading_view);
        // The retry tip starts hidden and the main content is hidden below. Only the callback
        // classes can show them again, through getTipLayout and getContentScrollView.
        tipLayout.setVisibility(View.GONE);
        signRecordLayout = (LinearLayout) findViewById(R.id.score_sign_record);
        signStatusText = (TextView) findViewById(R.id.score_today_sign);
        missionAdapter = new ScoreMissionAdapter(this, 0, missionList);
        missionListView.setAdapter(missionAdapter);

        contentScrollView.setVisibility(View.GONE);

        // Listeners are attached last, after every view field they touch has been assigned.
        bindListeners();
    }

    /**
     * 检查商城新商品
     */
    private void checkNewProduct() {
        ProductNet.getInstance().checkHasNewProduct(
                new ScoreActivityUpdateCallBack(this));
    }

    /**
     * 查看是否有未领取的奖品
     */
    private void checkUnfinishedAward() {
        MallNet.getInstance().unfinshedAward(new ScoreActivityTaskCallBack(this));
    }

    /**
     * 显示签到天数
     */
    private void showSignDays(int todayScore, ArrayList<Integer> signDays) {
        // The strip is cleared first, so repeated calls rebuild it instead of appending a second
        // set of items.
        signRecordLayout.removeAllViews();
        // A streak of 0 and a streak of 1 get their own wording. Any larger value, for example 4,
        // becomes "连续签到4天".
        if (todayScore == 0) {
            signStatusText.setText("还没签到~");
        } else if (todayScore == 1) {
            signStatusText.setText("已签到1天~");
        } else {
            signStatusText.setText("连续签到" + todayScore + "天");
        }
        // index is the position inside a seven-day cycle. A streak of 3 gives 3, so items 0 to 2
        // show as signed and the rest show their points. A streak of 7 or 14 gives 0, which the
        // check below treats as a full week with every item signed.
        int index = todayScore % 7;
        for (int i = 0; i < signDays.size(); i++) {
            View itemView;
            // With no streak at all, every item uses the unsigned layout with its points, whatever
            // index is.
            if (todayScore == 0) {
                itemView = LayoutInflater.from(this).inflate(
                        R.layout.item_score_utsigned, null);
                int score = signDays.get(i);
                // A value of zero or more gets a plus prefix, so 5 is shown as "+5".
                String score_text = score >= 0 ? "+" + score : "-" + score;
                TextView scoreText = (TextView) itemView
                        .findViewById(R.id.mission_score);
                scoreText.setText(score_text);
                // Position 6 is the seventh item, so its connecting line is hidden to end the row.
                if (i == 6) {
                    itemView.findViewById(R.id.mission_vline)
                            .setVisibility(View.GONE);
                }
                signRecordLayout.addView(itemView);
                continue;
            }

            // An item counts as signed when the cycle is complete (index 0) or when it falls
            // before today's position in the cycle.
            if ((index == 0) || (i < index)) {
                itemView = LayoutInflater.from(this).inflate(
                        R.layout.item_score_signed, null);
                if (i == 6) {
                    itemView.findViewById(R.id.mission_vline).setVisibility(
                            View.GONE);
                }
                signRecordLayout.addView(itemView);
            } else {
                itemView = LayoutInflater.from(this).inflate(
                        R.layout.item_score_utsigned, null);
                int score = signDays.get(i);
                String score_text = score >= 0 ? "+" + score : "-" + score;
                TextView scoreText = (TextView) itemView
                        .findViewById(R.id.mission_score);
                scoreText.setText(score_text);
                if (i == 6) {
                    itemView.findViewById(R.id.mission_vline)
                            .setVisibility(View.GONE);
                }
                signRecordLayout.addView(itemView);
            }
        }
    }

    /**
     * 装载用户信息
     */
    private void loadUserInfo() {
        // Looks up the logged-in user in the local database by the id from MqHelper. A null
        // nickname is shown as an empty string.
        User user = UserDB.getById(MqHelper.getUserId());

        nicknameText.setText(user.getNickname() != null ? user.getNickname()
                : "");
        ImageLoaderManager.getInstance().disPlayUserIconImage(userIconView,
                user.getIcon());

        // The three requests are started one after another, and this method does not wait for any
        // of them.
        loadTodayScore();
        // 检查商城新商品
        checkNewProduct();
        // 查看有无未领取的奖品
        checkUnfinishedAward();
    }

    /**
     * 刷新new标志
     */
    private void refreshNewBadge() {
        // When the key has never been written, the default of true applies, so the badge shows on
        // a first visit.
        boolean isFirst = PrefManager.getInstance().get()
                .getBoolean("is_first_score_mall", true);
        System.out.println("isFirst:" + isFirst + ",hasNewProduct:"
                + hasNewProduct + ",isAddressNull:" + addressNotSet);
        // Any one of the three conditions shows the badge. It is hidden only when all three are
        // false.
        if (isFirst || hasNewProduct || addressNotSet) {
            newBadgeText.setVisibility(View.VISIBLE);
        } else {
            newBadgeText.setVisibility(View.GONE);
        }
    }

    /**
     * 装载今日积分
     */
    private void loadTodayScore() {
        // The loading view becomes visible before the request is sent, and the callback can reach
        // it through getLoadingView.
        loadingView.setVisibility(View.VISIBLE);
        ScoreNet.getInstance().synTodayScore(scoreCallBack);
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        // Each listener instance is given this activity so it can reach its state through the
        // static accessors.
        signLayout.setOnClickListener(new ScoreActivityBackClickListener(this));
        detailText.setOnClickListener(new ScoreActivityDetailClickListener(
                this));
        mallEntryText
                .setOnClickListener(new ScoreActivityRuleClickListener(this));
        missionListView
                .setOnItemClickListener(new ScoreActivityItemClickListener(
                        this));
        tipLayout
                .setOnClickListener(new ScoreActivityRefreshClickListener(this));
        ruleText.setOnClickListener(new ScoreActivityExchangeClickListener(
                this));
    }

    /**
     * 处理 商城是否设置地址 事件
     * 
     * @param event
     */
    public void onEventMainThread(ShowNotAddressEvent event) {
        // The flag is stored before refreshing, so the badge re-evaluation sees the new value.
        addressNotSet = event.isShowNotAddress();
        refreshNewBadge();
    }

    /**
     * 处理 积分发生改变 事件
     * 
     * @param event
     */
    public void onEventMainThread(ScoreChangeEvent event) {
        if (event != null) {
            int score = event.getScore();
            // The score is shown as plain decimal text, with no unit.
            scoreText.setText(score + "");
        }
    }

    @Override
    protected void onDestroy() {
        // The loading view is stopped and the activity unregistered before the base class teardown
        // runs.
        loadingView.stop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 因为一个ScrollView里面嵌套了一个ListView, ScrollView不能正确的获得ListView的高度, 所以,
     * 需要通过计算每个item高度算出总高度
     * 
     * @param listView
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
                // Passing null as the convertView makes the adapter build a fresh view for each
                // item just to measure it.
                View listItem = listAdapter.getView(i, null, listView);
                // Zero is MeasureSpec.UNSPECIFIED with size 0 for both width and height, so each
                // item reports the height it would like to have.
                listItem.measure(0, 0); // 计算子项View的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers sit only between items, so there is one fewer than the count. For example,
            // 3 items of 100 px with 2 px dividers give 300 + 2 × 2 = 304 px.
            params.height = totalHeight
                    + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            listView.setLayoutParams(params);

            // 通知刷新UI
            Handler mHandler = new Handler();
            // new Handler() binds to the calling thread's looper. The runnable runs 500 ms later,
            // after the new layout params have had a chance to be applied.
            mHandler.postDelayed(new ScoreActivityScrollRunnable(this), 500);
        }
    }

}
