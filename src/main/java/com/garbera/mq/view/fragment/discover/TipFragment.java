/*
 * Lists the tips of one category in pages of pageSize, with pull to refresh, load-more requests
 * and a retry view that starts hidden. Each request sends size and offset as query strings along
 * with a callback object built from this fragment and the requested offset. The first page is
 * requested in onCreate, before any view exists. Static accessors expose the list, adapter, paging
 * fields and loading flag, and tapping a tip opens its detail screen by id.
 */
package com.garbera.mq.view.fragment.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.model.Category;
import com.garbera.mq.data.model.Tip;
import com.garbera.mq.data.net.TipNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.discover.TipsDetailActivity;
import com.garbera.mq.view.adapter.discover.TipsAdapter;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.TipPageCallBack;
import unnamed.TipRetryClickListener;

public class TipFragment extends ListFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

	private static final String logTag = LogUtils.makeLogTag(TipFragment.class);

	private MqSuperListview superListView;
	private TipsAdapter tipsAdapter;
	/**
	 * The same list instance is handed to the adapter, used to look up clicked items, and sized to
	 * find the next page's offset.
	 */
	private ArrayList<Tip> tips = new ArrayList<Tip>();
	private Gson gson = MqApplication.getInstance().gson;

	private int pageSize = 10;
	private int offset = 0;
	/**
	 * Guards load-more, so onMoreAsked requests nothing while this is true.
	 */
	private boolean loading = false;
	private Category category;
	private View emptyView;

	public static MqSuperListview getSuperListView(TipFragment fragment) {
		return fragment.superListView;
	}

	/**
	 * Both requestTips and the static loadTips forward to the private instance method.
	 */
	public static void requestTips(TipFragment fragment, int offset, int pageSize) {
		fragment.loadTips(offset, pageSize);
	}

	public static boolean setLoading(TipFragment fragment, boolean loading) {
		fragment.loading = loading;
		return loading;
	}

	public static View getEmptyView(TipFragment fragment) {
		return fragment.emptyView;
	}

	public static int getOffset(TipFragment fragment) {
		return fragment.offset;
	}

	public static int getPageSize(TipFragment fragment) {
		return fragment.pageSize;
	}

	public static Gson getGson(TipFragment fragment) {
		return fragment.gson;
	}

	public static ArrayList getTips(TipFragment fragment) {
		return fragment.tips;
	}

	public static TipsAdapter getTipsAdapter(TipFragment fragment) {
		return fragment.tipsAdapter;
	}

	public static void loadTips(TipFragment fragment, int offset, int pageSize) {
		fragment.loadTips(offset, pageSize);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must carry a category, because every request reads its id.
		category = getArguments().getParcelable("category");
		loadTips(offset, pageSize);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.superlist, container, false);
		tipsAdapter = new TipsAdapter(getActivity(), 0, tips);
		superListView = (MqSuperListview) rootView.findViewById(R.id.list);
		superListView.setRefreshListener(this);
		superListView.setRefreshingColor(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
				android.R.color.holo_green_light, android.R.color.holo_red_light);
		superListView.setupMoreListener(this, 4);
		superListView.setAdapter(tipsAdapter);
		
		emptyView = rootView.findViewById(R.id.emptyView);
		// The retry view starts hidden, and clicking it hands this fragment to the retry listener.
		emptyView.setVisibility(View.GONE);
		emptyView.setOnClickListener(new TipRetryClickListener(this));

		return rootView;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Any failure while opening the detail screen, such as a position outside tips, is logged
		// instead of thrown.
		try {
			MobclickAgent.onEvent(getActivity(), "com_mq_tips_detail");
			Intent intent = new Intent();
			intent.setClass(getActivity(), TipsDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("id", tips.get(position).get_id());
			intent.putExtras(bundle);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);
		} catch (Exception e) {
			LogUtils.LOGE(logTag, e.toString());
		}
	}

	@Override
	public void onRefresh() {
		// Clears the loading flag and reloads from offset 0, whatever request may still be in
		// flight.
		loading = false;
		loadTips(0, pageSize);
	}

	@Override
	public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPosition) {
        // The next page starts at the number of tips already held. For example, with 20 tips
        // loaded it asks for size 10 at offset 20.
        if (!loading) {
			loadTips(tips.size(), pageSize);
        }

	}

	/**
	 * For offset 20 and page size 10, the query holds size "10" and offset "20". A null category
	 * would throw here.
	 */
	private void loadTips(int offset, int pageSize) {
		Map<String, String> querryMap = new HashMap<String, String>();
		querryMap.put("size", pageSize + "");
		querryMap.put("offset", offset + "");
		TipNet.getInstance().getCategoryTips(category.get_id(), querryMap, createCallback(offset));
	}

	private CallBack createCallback(final int offset2) {
		return new TipPageCallBack(this, offset2);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}
}
