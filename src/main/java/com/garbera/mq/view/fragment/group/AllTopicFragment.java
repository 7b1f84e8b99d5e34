/*
 * Shows one group's topics in a list, fetching them from the network and reloading them when topic
 * events arrive. onCreate reads the topic type, group id and image flag from the arguments and
 * registers on the EventBus; onCreateView inflates the layout, builds an adapter over the shared
 * topics list, attaches listeners and sends the first request. The static accessors expose private
 * state to the listener, callback and handler classes, each of which is given this fragment. The
 * loading and needReload flags are shared with those helpers, and loadData clears loading before
 * every request it sends.
 */
package com.garbera.mq.view.fragment.group;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garbera.mq.R;
import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.group.TopicEvent;
import com.garbera.mq.view.adapter.group.HotTopicAdapter;
import com.garbera.mq.view.adapter.group.ImageTopicAdapter;
import com.garbera.mq.view.adapter.group.TopicAdapter;
import com.garbera.mq.view.base.BaseFragment;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AllTopicScrollListener;
import unnamed.AllTopicItemClickListener;
import unnamed.AllTopicLoadMoreListener;
import unnamed.AllTopicRefreshListener;
import unnamed.TopicRetryClickListener;
import unnamed.AllTopicListCallBack;
import unnamed.TopicScrollTopListener;
import unnamed.TopicHandler;

public class AllTopicFragment extends BaseFragment {

	public static final String GROUP_ID = "id";
	public static final String IMAGE_TEXT = "imageText";
	/**
	 * Argument keys; TOPIC_TYPE must hold a nonzero value or none of the three is read.
	 */
	public static final String TOPIC_TYPE = "TopicType";

	public static final int TOPIC_ALL = 1;

	private MqSuperListview listView;
	private String groupId;
	/**
	 * Page size for requests, 10 by default; loadData replaces it with a saved size only when
	 * needReload is set.
	 */
	private int pageSize = 10;
	private int imageText;
	private TopicAdapter adapter;
	/**
	 * Owned by the fragment and handed to the adapter constructor, so helpers that change it
	 * through getTopics work on the list the adapter was built with.
	 */
	private ArrayList<Topic> topics = new ArrayList<Topic>();
	private int topicType;
	private RelativeLayout tipLayout;
	private ImageView scrollTopButton;
	private boolean loading = false;
	private boolean needReload = false;

	public Handler handler = new TopicHandler(this);

	// Accessors used by the listener and callback classes.
	public static RelativeLayout getTipLayout(AllTopicFragment fragment) {
		return fragment.tipLayout;
	}

	public static ArrayList<Topic> getTopics(AllTopicFragment fragment) {
		return fragment.topics;
	}

	public static int getPageSize(AllTopicFragment fragment) {
		return fragment.pageSize;
	}

	public static boolean setLoading(AllTopicFragment fragment, boolean value) {
		fragment.loading = value;
		return value;
	}

	public static boolean isLoading(AllTopicFragment fragment) {
		return fragment.loading;
	}

	public static MqSuperListview getListView(AllTopicFragment fragment) {
		return fragment.listView;
	}

	public static TopicAdapter getAdapter(AllTopicFragment fragment) {
		return fragment.adapter;
	}

	public static boolean isNeedReload(AllTopicFragment fragment) {
		return fragment.needReload;
	}

	public static boolean setNeedReload(AllTopicFragment fragment, boolean value) {
		fragment.needReload = value;
		return value;
	}

	public static String getGroupId(AllTopicFragment fragment) {
		return fragment.groupId;
	}

	public static ImageView getScrollTopButton(AllTopicFragment fragment) {
		return fragment.scrollTopButton;
	}

	public static int getTopicType(AllTopicFragment fragment) {
		return fragment.topicType;
	}

	public static void triggerLoad(AllTopicFragment fragment) {
		fragment.loadData();
	}

	public static void triggerRequest(AllTopicFragment fragment, boolean refresh, long lastTime, int size, int topicType, boolean fromDb) {
		fragment.requestTopics(refresh, lastTime, size, topicType, fromDb);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		// Without arguments, or with TOPIC_TYPE 0, groupId stays null and topicType and imageText
		// stay 0, which selects HotTopicAdapter below.
		if (getArguments() != null && (getArguments().getInt(TOPIC_TYPE) != 0)) {
			topicType = getArguments().getInt(TOPIC_TYPE);
			groupId = getArguments().getString(GROUP_ID);
			imageText = getArguments().getInt(IMAGE_TEXT); // 1 是图文帖子，0是帖子
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.all_topic_layout, container,
				false);
		// initViews must run first because bindListeners attaches to the views it looks up;
		// loadData comes last so the adapter exists when results arrive.
		initViews(rootView);
		bindListeners();
		loadData();
		return rootView;
	}

	private void initViews(View rootView) {
		tipLayout = (RelativeLayout) rootView.findViewById(R.id.failed_tip);
		tipLayout.setVisibility(View.GONE);
		listView = (MqSuperListview) rootView.findViewById(R.id.topic_list);

		// 只要图文分类使用ImageTopicAdapter,其他的都是使用默认的HotTopicAdapter
		if (imageText == 1) {
			adapter = new ImageTopicAdapter(getActivity(), 0, topics);
			adapter.setImageText(imageText);
		} else {
			adapter = new HotTopicAdapter(getActivity(), 0, topics);
		}

		scrollTopButton = (ImageView) rootView.findViewById(R.id.scroll_top);
		// Applied after the branch so both adapter kinds receive the topic type.
		adapter.setType(topicType);
		listView.setRefreshingColor(android.R.color.holo_orange_light,
				android.R.color.holo_blue_light, android.R.color.holo_green_light,
				android.R.color.holo_red_light);
		listView.setAdapter(adapter);
	}

	private void loadData() {
		loading = false;
		// On a reload the saved size for this group is used, so an entry with size 30 makes the
		// refresh ask for 30 topics in one page instead of 10.
		if (needReload) {
			// 重新加载时使用保存的分页大小,没有则为10
			pageSize = TopicMemoryLocationDB.getById(groupId) == null ? 10
					: TopicMemoryLocationDB.getById(groupId).getSize();
		}
		// lastTime -1 keeps the lastTime parameter out of the request, and the type is sent as 0.
		requestTopics(true, -1,pageSize, 0,false);
	}

	private void bindListeners() {
		listView.setRefreshListener(new AllTopicRefreshListener(this));
		// Pull-to-refresh is disabled here, but the registered refresh listener is still invoked
		// directly for TOPIC_UPDATE_ALL events.
		listView.getSwipeToRefresh().setEnabled(false);
		listView.setOnMoreListener(new AllTopicLoadMoreListener(this));
		listView.setOnItemClickListener(new AllTopicItemClickListener(this));
		listView.setOnScrollListener(new AllTopicScrollListener(this));
		scrollTopButton.setOnClickListener(new TopicScrollTopListener(this));
		tipLayout.setOnClickListener(new TopicRetryClickListener(this));
	}

	private void requestTopics(boolean refresh, long lastTime,int size,int topicType,boolean fromDb) {
		Map<String, String> params = new HashMap<String, String>();
		// Values go out as strings: size 10 becomes "10".
		params.put("size", size + "");
		// -1 is the marker for no cursor; any other value, such as 12345, is sent as
		// lastTime=12345.
		if(lastTime != -1){
			params.put("lastTime",lastTime + "");
		}
		params.put("type",topicType + "");
		TopicNet.getInstance().gettopicByGroupId(groupId, params,
				createCallBack(refresh,fromDb));
	}

	private CallBack createCallBack(boolean refresh,boolean fromDb) {
		return new AllTopicListCallBack(this,refresh);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, both keyed by the simple class name
		// "AllTopicFragment".
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	/**
	 * Called by EventBus on the main thread; events with no action are ignored. DELETE, CREATE and
	 * UPDATE mark a reload and request again, while TOPIC_UPDATE_ALL runs the list's refresh
	 * listener.
	 */
	public void onEventMainThread(TopicEvent event) {
		if (event == null || event.getAction() == null) {
			return;
		}

		if (event.getAction().equals(MqEvents.DELETE) || event.getAction().equals(MqEvents.CREATE)
				|| event.getAction().equals(MqEvents.UPDATE)) {
			needReload = true;
			loadData();
		}

		if (event.getAction().equals(MqEvents.TOPIC_UPDATE_ALL)) {
			listView.getOnRefreshListener().onRefresh();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate, so events stop arriving once the fragment is
		// destroyed.
		EventBus.getDefault().unregister(this);

	}

}
