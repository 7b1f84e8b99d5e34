/*
 * Shows the paged history of points earned in a list with pull-to-refresh and load-more. onCreate
 * builds the views and requests the first page of pageSize items. onRefresh starts over without a
 * lastTime, and onMoreAsked asks for the next page using the date of the last loaded item as
 * lastTime. Every response goes to the single ScoreDetailDataCallBack. The static accessors expose
 * scoreList, the adapter and the paging flags to that callback and to the listeners. onMoreAsked
 * refuses to start while loadingMore or refreshing is set.
 */
package com.garbera.mq.view.activity.group.score;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.widget.RelativeLayout;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.TodayScore;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.group.score.ScoreMissionAdapter;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ScoreDetailDataCallBack;
import unnamed.ScoreDetailRefreshClickListener;
import unnamed.ScoreDetailBackClickListener;

/**
 * 类说明：积分获取明细页面
 */
public class ScoreDetailActivity extends BaseActivity implements
        OnRefreshListener, OnMoreListener {

    // data relative
    private ArrayList<TodayScore> scoreList = new ArrayList<TodayScore>();
    /**
     * Sent as the size parameter of every request, both first pages and later pages.
     */
    private int pageSize = 10;
    /**
     * Within this class only onRefresh writes these flags. Other classes change them through
     * setLoadingMore, setRefreshing and setHasMore.
     */
    private boolean loadingMore = false, hasMore = true, refreshing = false;

    // view relative
    private RelativeLayout backLayout, tipLayout;
    private MqSuperListview superListView;
    private ScoreMissionAdapter missionAdapter;

    // callback
    private CallBack scoreListCallBack = new ScoreDetailDataCallBack(this);

	// Accessors used by the listener and callback classes.
	public static void callRequestScores(ScoreDetailActivity activity, int pageSize, long cacheTime) {
		activity.requestScores(pageSize, cacheTime);
	}

	public static ArrayList<TodayScore> getScoreList2(ScoreDetailActivity activity) {
		return activity.scoreList;
	}

	public static boolean isRefreshing(ScoreDetailActivity activity) {
		return activity.refreshing;
	}

	public static boolean hasMore(ScoreDetailActivity activity) {
		return activity.hasMore;
	}

	public static MqSuperListview getSuperListView(ScoreDetailActivity activity) {
		return activity.superListView;
	}

	public static int getPageSize(ScoreDetailActivity activity) {
		return activity.pageSize;
	}

	public static boolean setLoadingMore(ScoreDetailActivity activity, boolean value) {
		activity.loadingMore = value;
		return value;
	}

	public static ScoreMissionAdapter getMissionAdapter(ScoreDetailActivity activity) {
		return activity.missionAdapter;
	}

	public static boolean setRefreshing(ScoreDetailActivity activity, boolean value) {
		activity.refreshing = value;
		return value;
	}

	public static boolean setHasMore(ScoreDetailActivity activity, boolean value) {
		activity.hasMore = value;
		return value;
	}

	public static RelativeLayout getTipLayout(ScoreDetailActivity activity) {
		return activity.tipLayout;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        requestFirstPage();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // setContentView must come before the findViewById calls below, or they would find
        // nothing.
        setContentView(R.layout.activity_score_detail);
        backLayout = (RelativeLayout) findViewById(R.id.score_sign_layout);
        superListView = (MqSuperListview) findViewById(R.id.score_list);
        superListView.setRefreshListener(this);
        superListView.setOnMoreListener(this);

        // The adapter is built on scoreList, the same object getScoreList2 returns.
        missionAdapter = new ScoreMissionAdapter(this, 0, scoreList);
        superListView.setAdapter(missionAdapter);

        superListView.setRefreshingColor(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);

        tipLayout = (RelativeLayout) findViewById(R.id.item_warn_layout);
        // The retry tip starts hidden. Tapping it goes to ScoreDetailRefreshClickListener, which
        // can call callRequestScores.
        tipLayout.setVisibility(View.GONE);
        tipLayout
                .setOnClickListener(new ScoreDetailRefreshClickListener(this));

        backLayout
                .setOnClickListener(new ScoreDetailBackClickListener(this));
    }

    /**
     * 请求当前页数据
     */
    private void requestFirstPage() {
        // A cacheTime of 0 leaves lastTime out of the request, so the server receives only a size.
        requestScores(pageSize, 0);
    }

    /**
     * 请求积分明细列表
     * 
     * @param pageSize
     */
    private void requestScores(int pageSize, long cacheTime) {
        HashMap<String, String> params = new HashMap<String, String>();
        // For a first page the map is {size=10}. A later page whose last item has date 1500 sends
        // {size=10, lastTime=1500}.
        params.put("size", pageSize + "");
        // Only positive times are sent, so 0 or a negative value both mean "start from the top".
        if (cacheTime > 0) {
            params.put("lastTime", cacheTime + "");
        }
        ScoreNet.getInstance().getScoreList(params, scoreListCallBack);
    }

    @Override
    public void onRefresh() {// 下拉刷新时调用
        // Resetting hasMore and loadingMore lets load-more work again after a refresh. Setting
        // refreshing blocks onMoreAsked until the flag is cleared.
        hasMore = true;
        loadingMore = false;
        refreshing = true;
        requestScores(pageSize, 0);
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore,// 加载更多时调用
            int currentItemPos) {
        // Skips the request when one is already running or the list is empty, since an empty list
        // has no last item to take a date from.
        if (!loadingMore && !refreshing && !scoreList.isEmpty()) {
            TodayScore score = scoreList.get(scoreList.size() - 1);
            // The last item's date becomes lastTime, so the next page continues after what is
            // already loaded.
            requestScores(pageSize, Long.valueOf(score.getDate()));
        }
    }

}
