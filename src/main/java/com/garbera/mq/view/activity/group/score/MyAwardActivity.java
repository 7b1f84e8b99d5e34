/*
 * Lists the user's exchanged awards in a pull-to-refresh list that can load more pages. onCreate
 * builds the views, attaches the refresh, load-more, item-click and empty-view listeners, then
 * calls refreshData. refreshData requests a page only when the network is reachable and otherwise
 * shows the empty view instead. Each request goes through ProductNet with a MyAwardProductCallBack
 * that carries that request's lastTime and pageSize. The static accessors let those listener and
 * callback objects read and change the awards list, the loading flag and the views, and start
 * another load.
 */
package com.garbera.mq.view.activity.group.score;

import com.google.gson.Gson;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.model.ExchangeProduct;
import com.garbera.mq.data.net.ProductNet;
import com.garbera.mq.view.adapter.group.score.MyAwardAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.MqButton;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.MyAwardExchangeClickListener;
import unnamed.MyAwardRefreshListener;
import unnamed.MyAwardMoreListener;
import unnamed.MyAwardItemClickListener;
import unnamed.MyAwardClickListener;
import unnamed.MyAwardProductCallBack;

public class MyAwardActivity extends BaseActivityR {

    private MqSuperListview listView;
    private RelativeLayout emptyView;
    private MyAwardAdapter adapter;
    private ArrayList<ExchangeProduct> awards = new ArrayList<ExchangeProduct>();

    /**
     * Sent as the "size" parameter of every page request.
     */
    private int pageSize = 10;

    // -1 marks the first page: no "lastTime" parameter is sent for it
    private int lastTime = -1;
    /**
     * Changed only through setLoading; isLoading lets the listener and callback objects check
     * whether a page request is underway.
     */
    private boolean loading = false;

	// Accessors used by the listener and callback classes.
	public static void loadRecordsFor(MyAwardActivity activity, long lastTime, int pageSize) {
		activity.loadRecords(lastTime, pageSize);
	}

	public static void triggerRefresh(MyAwardActivity activity) {
		activity.refreshData();
	}

	public static BaseActivityR getHostActivity(MyAwardActivity activity) {
		return activity.mActivity;
	}

	public static Gson getGson(MyAwardActivity activity) {
		return activity.gson;
	}

	public static Context getContext(MyAwardActivity activity) {
		return activity.mContext;
	}

	public static Context getAppContext(MyAwardActivity activity) {
		return activity.getApplicationContext();
	}

	public static ArrayList<ExchangeProduct> getAwards(MyAwardActivity activity) {
		return activity.awards;
	}

	public static boolean isLoading(MyAwardActivity activity) {
		return activity.loading;
	}

	public static int getPageSize(MyAwardActivity activity) {
		return activity.pageSize;
	}

	public static int getLastTime(MyAwardActivity activity) {
		return activity.lastTime;
	}

	/**
	 * Returns the value it stored, so a caller can set the flag and test it in one expression.
	 */
	public static boolean setLoading(MyAwardActivity activity, boolean value) {
		activity.loading = value;
		return value;
	}

	public static MqSuperListview getListView(MyAwardActivity activity) {
		return activity.listView;
	}

	public static MyAwardAdapter getAdapter(MyAwardActivity activity) {
		return activity.adapter;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initContentView must run first because bindListeners and refreshData use listView and
        // emptyView, which stay null until it assigns them.
        initContentView();
        bindListeners();

        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myaward;
    }

    private void initContentView() {
        mTitleBar.setTitle("我的奖品");
        emptyView = (RelativeLayout) findViewById(R.id.empty_view_layout);
        listView = (MqSuperListview) findViewById(R.id.awards_listview);
        // The empty text and shop button are looked up inside the list view, so they form the
        // list's own empty state, separate from emptyView, which refreshData shows when there is
        // no network.
        TextView emptyText = (TextView) listView.findViewById(R.id.empty_text);
        emptyText.setText("(*╯3╰)还没有奖品哦~");
        MqButton shopBtn = (MqButton) listView.findViewById(R.id.btn_empty_shop);
        shopBtn.setText("去金币商城逛逛");
        shopBtn.setOnClickListener(new MyAwardExchangeClickListener(this));
        // The adapter receives the same awards list that getAwards exposes, so both sides work on
        // one list instance.
        adapter = new MyAwardAdapter(this, 0, awards);
        listView.setAdapter(adapter);
        listView.setRefreshingColor(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
    }

    private void bindListeners() {
        listView.setRefreshListener(new MyAwardRefreshListener(this));
        listView.setOnMoreListener(new MyAwardMoreListener(this));
        listView.setOnItemClickListener(new MyAwardItemClickListener(this));
        emptyView.setOnClickListener(new MyAwardClickListener(this));
    }

    private void refreshData() {
        if (MqApplication.getInstance().isNetWork()) {
            // Passing the field itself as lastTime makes loadRecords omit the lastTime parameter,
            // so this always asks for the first page.
            loadRecords(lastTime, this.pageSize);
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void loadRecords(long lastTime, int pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("size", pageSize + "");
        // The parameter is compared with the field, which starts at -1 and has no setter in this
        // class, so loadRecords(-1, 10) sends size=10 alone while loadRecords(1500, 10) sends
        // size=10 and lastTime=1500.
        if (lastTime != this.lastTime) {
            params.put("lastTime", lastTime + "");
        }
        // The callback is built with this request's own lastTime and pageSize rather than reading
        // the fields later.
        ProductNet.getInstance().prductExchangeRecord(params, new MyAwardProductCallBack(this, lastTime, pageSize));
    }
}
