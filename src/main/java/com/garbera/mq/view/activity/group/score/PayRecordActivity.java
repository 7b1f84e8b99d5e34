/*
 * Lists the user's coin spending records page by page in a pull-to-refresh list, with a title-bar
 * button leading to the awards screen. onCreate registers with EventBus and runs initViews to set
 * up the title bar, list and empty layout. It then runs initContentView, which creates the record
 * list and adapter, requests the first page and asks MallNet about unfinished awards. Each
 * ShowNotAddressEvent shows or hides a red dot on the right title button until onDestroy
 * unregisters. The listener and callback classes reach the list, adapter, loading flag and title
 * bar through the static accessors, and also start further page loads through them.
 */
package com.garbera.mq.view.activity.group.score;

import com.garbera.mq.view.base.TitleBar;
import com.google.gson.Gson;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.PayRecordEntity;
import com.garbera.mq.data.net.MallNet;
import com.garbera.mq.data.net.ProductNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.group.ShowNotAddressEvent;
import com.garbera.mq.view.adapter.group.score.PayRecordAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.MqButton;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PayRecordRedDotCallBack;
import unnamed.PayRecordRefreshListener;
import unnamed.PayRecordMoreListener;
import unnamed.PayRecordAwardClickListener;
import unnamed.PayRecordBackClickListener;
import unnamed.PayRecordReloadClickListener;
import unnamed.PayRecordListCallBack;

public class PayRecordActivity extends BaseActivityR {
    private MqSuperListview listView;
    private PayRecordAdapter adapter;
    /**
     * Created in initContentView, so getRecords returns null until onCreate reaches that point;
     * the adapter is built on this same list.
     */
    private List<PayRecordEntity> records;
    private LinearLayout emptyLayout;
    /**
     * Read and written only through isLoading and setLoading.
     */
    private boolean loading = false;
    private int pageSize = 10;

	// Accessors used by the listener and callback classes.
	public static void loadRecords(PayRecordActivity activity, long lastId) {
		activity.loadRecords(lastId);
	}

	/**
	 * getHostActivity and getActivityRef return the same mActivity, just as the two toast-context
	 * accessors return the same mContext and the two title-bar accessors the same mTitleBar.
	 */
	public static BaseActivityR getHostActivity(PayRecordActivity activity) {
		return activity.mActivity;
	}

	public static BaseActivityR getActivityRef(PayRecordActivity activity) {
		return activity.mActivity;
	}

	public static Gson getGson(PayRecordActivity activity) {
		return activity.gson;
	}

	public static Context getMessageToastContext(PayRecordActivity activity) {
		return activity.mContext;
	}

	public static Context getErrorToastContext(PayRecordActivity activity) {
		return activity.mContext;
	}

	public static TitleBar getTitleBar(PayRecordActivity activity) {
		return activity.mTitleBar;
	}

	public static TitleBar getTitleBarView(PayRecordActivity activity) {
		return activity.mTitleBar;
	}

	public static LinearLayout getEmptyLayout(PayRecordActivity activity) {
		return activity.emptyLayout;
	}

	public static MqSuperListview getListView(PayRecordActivity activity) {
		return activity.listView;
	}

	public static List<PayRecordEntity> getRecords(PayRecordActivity activity) {
		return activity.records;
	}

	public static int getPageSize(PayRecordActivity activity) {
		return activity.pageSize;
	}

	public static boolean setLoading(PayRecordActivity activity, boolean value) {
		activity.loading = value;
		return value;
	}

	public static PayRecordAdapter getAdapter(PayRecordActivity activity) {
		return activity.adapter;
	}

	public static boolean isLoading(PayRecordActivity activity) {
		return activity.loading;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request starts and unregistered in onDestroy, so
        // ShowNotAddressEvent is delivered only between those two points.
        EventBus.getDefault().register(this);

        // initViews must precede initContentView, which attaches the adapter and listeners to the
        // listView found here.
        initViews();
        initContentView();
    }

    private void initContentView() {
        records = new ArrayList<PayRecordEntity>();
        adapter = new PayRecordAdapter(mContext, records);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new PayRecordRefreshListener(this));
        listView.setOnMoreListener(new PayRecordMoreListener(this));
        // 0 is not above zero, so this first request carries only size=10.
        loadRecords(0);
        // unfinishedCallBack comes from a field initializer, which has already run before
        // onCreate, so it is set by the time this call uses it.
        MallNet.getInstance().unfinshedAward(unfinishedCallBack);
    }

    private void initViews() {
        mTitleBar.setTitle("消费明细");
        mTitleBar.setRightText("我的奖品");
        mTitleBar.setRightBtnClickListener(new PayRecordAwardClickListener(this));
        listView = (MqSuperListview) findViewById(R.id.records_listview);
        TextView emptyText = (TextView) listView.findViewById(R.id.empty_text);
        emptyText.setText("(*╯3╰)还没有消费明细哦~");
        MqButton shopBtn = (MqButton) listView.findViewById(R.id.btn_empty_shop);
        shopBtn.setText("去金币商城逛逛");
        shopBtn.setOnClickListener(new PayRecordBackClickListener(this));
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        listView.setRefreshingColor(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);

        emptyLayout.setOnClickListener(new PayRecordReloadClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_record;
    }

    // lastId <= 0 loads the first page
    private void loadRecords(long lastId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("size", pageSize + "");
        // For example, lastId 1500 sends size=10 and lastTime=1500, while 0 or a negative id sends
        // size alone.
        if (lastId > 0) {
            params.put("lastTime", lastId + "");
        }
        // The callback is given the lastId this request used, together with the activity.
        ProductNet.getInstance().payRecord(params, new PayRecordListCallBack(this, lastId));
    }

    private CallBack unfinishedCallBack = new PayRecordRedDotCallBack(this);

    /**
     * Under EventBus's onEventMainThread naming, this runs on the main thread, where the title
     * bar's view changes must happen.
     */
    public void onEventMainThread(final ShowNotAddressEvent event) {
        if (event.isShowNotAddress()) {
            mTitleBar.showRightRedDot();
        } else {
            mTitleBar.hideRightRedDot();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
