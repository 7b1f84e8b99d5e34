/*
 * Shows one group's topics in a paged list with a refresh control and keeps the list in step with
 * topic events. Fragment arguments choose the list kind, the group and the adapter style.
 * onCreateView builds the views, binds the listeners and calls reload, which maps the list kind to
 * a request type and sends a first-page request through fetchTopics. Each response goes to a new
 * TopicListCallback. The static accessors hand the private state to the listener and callback
 * classes: loading, needReload, pageSize and the topics list passed to the adapter.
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

import unnamed.TopicItemClickListener;
import unnamed.TopicListCallback;
import unnamed.TopicLoadMoreListener;
import unnamed.TopicProgressHandler;
import unnamed.TopicRefreshClickListener;
import unnamed.TopicRefreshListener;
import unnamed.TopicScrollListener;
import unnamed.TopicScrollTopClickListener;

public class TopicFragment extends BaseFragment {
	/**
	 * List kinds read from the TopicType argument; reload maps ALL, NEW and BEST to request types
	 * 0, 1 and 2.
	 */
	public static final int TOPIC_ALL = 1;
	public static final int TOPIC_NEW = 2;
	public static final int TOPIC_BEST = 3;
	/**
	 * Argument keys. A missing or zero TopicType makes onCreate read none of them.
	 */
	public static final String TOPIC_TYPE = "TopicType";
	
	public static final String GROUP_ID = "id";
	public static final String IMAGE_TEXT = "imageText";
  private String groupId;
	private MqSuperListview listView;
	private RelativeLayout emptyLayout;
	private ImageView topButton;
	private int topicType;
	private int imageTextMode;
	/**
	 * Page size for first-page requests. It stays 10 until a create, update or delete event sets
	 * needReload.
	 */
	private int pageSize=10;
	private boolean loading = false;
	/**
	 * The adapter is built over this list, so the callback classes fill it through getTopics.
	 */
	private ArrayList<Topic> topics = new ArrayList<Topic>();
	private TopicAdapter adapter;
	private View footerView;
	private boolean needReload = false;

	// Accessors used by the listener and callback classes.
	public static RelativeLayout getEmptyLayout(TopicFragment fragment) {
		return fragment.emptyLayout;
	}

	public static ArrayList<Topic> getTopics(TopicFragment fragment) {
		return fragment.topics;
	}

	public static int getPageSize(TopicFragment fragment) {
		return fragment.pageSize;
	}

	/**
	 * Returns the value it was given, so the call can be used inside an expression.
	 */
	public static boolean setLoading(TopicFragment fragment, boolean value) {
		fragment.loading = value;
		return value;
	}

	public static boolean isLoading(TopicFragment fragment) {
		return fragment.loading;
	}

	public static MqSuperListview getListView(TopicFragment fragment) {
		return fragment.listView;
	}

	public static TopicAdapter getAdapter(TopicFragment fragment) {
		return fragment.adapter;
	}

	public static boolean isNeedReload(TopicFragment fragment) {
		return fragment.needReload;
	}

	public static boolean setNeedReload(TopicFragment fragment, boolean value) {
		fragment.needReload = value;
		return value;
	}

	public static String getGroupId(TopicFragment fragment) {
		return fragment.groupId;
	}

	public static ImageView getTopButton(TopicFragment fragment) {
		return fragment.topButton;
	}

	public static int getTopicType(TopicFragment fragment) {
		return fragment.topicType;
	}

	public static void triggerReload(TopicFragment fragment) {
		fragment.reload();
	}

	public static void triggerFetch(TopicFragment fragment, boolean refreshAction, long lastTopicId, int size, int type, boolean reloaded) {
		fragment.fetchTopics(refreshAction, lastTopicId, size, type, reloaded);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		
		// Without a type, topicType stays 0 and reload matches no case, so nothing is fetched.
		// groupId stays null and imageTextMode 0 picks the hot adapter.
		if ((getArguments() != null) && (getArguments().getInt(TOPIC_TYPE) != 0)) {
			topicType = getArguments().getInt(TOPIC_TYPE);
			groupId = getArguments().getString(GROUP_ID);
			imageTextMode = getArguments().getInt(IMAGE_TEXT);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_topic, container, false);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_superlist_empty);
		emptyLayout.setVisibility(View.GONE);

		listView = (MqSuperListview) view.findViewById(R.id.list);

		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.loadingmore_view, null);
		// Only imageTextMode 1 selects the image adapter and passes it the mode; any other value
		// uses HotTopicAdapter.
		if (imageTextMode == 1) {
			adapter = new ImageTopicAdapter(getActivity(), 0, topics);
      adapter.setImageText(imageTextMode);
		} else {
			adapter = new HotTopicAdapter(getActivity(), 0, topics);
		}

		topButton = (ImageView) view.findViewById(R.id.search_scroll_top);
		adapter.setType(topicType);
		listView.setAdapter(adapter);
		listView.setRefreshingColor(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
		bindListeners();
		// Runs last, after the adapter and listeners are in place, so the first response has a
		// list to fill.
		reload();
		return view;
	}
	
	private void reload(){
		// Clears the flag before a new first-page request goes out.
		loading = false;
		if(needReload){
			// If the stored entry for this group has size 25, pageSize becomes 25; with no entry
			// it falls back to 10.
			pageSize = TopicMemoryLocationDB.getById(groupId)==null?10:TopicMemoryLocationDB.getById(groupId).getSize();	
		}
		// Example: TOPIC_BEST gives request type 2, which fetchTopics routes to fetchBestTopics. A
		// lastTopicId of -1 asks for the first page.
		switch (topicType) {
		case TOPIC_ALL:
			fetchTopics(true, -1,pageSize, 0, false);
			break;
		case TOPIC_NEW:
			fetchTopics(true, -1,pageSize, 1, false);
			break;
		case TOPIC_BEST:
			fetchTopics(true, -1,pageSize, 2, false);
			break;

		default:
			break;
		}
	}

	private void bindListeners() {
		listView.setRefreshListener(new TopicRefreshListener(this));
		// The pull gesture is switched off, yet the refresh listener stays bound, so
		// onEventMainThread can still call it directly.
		listView.getSwipeToRefresh().setEnabled(false);
		listView.setOnMoreListener(new TopicLoadMoreListener(this));
		listView.setOnItemClickListener(new TopicItemClickListener(this));
		listView.setOnScrollListener(new TopicScrollListener(this));
		topButton.setOnClickListener(new TopicScrollTopClickListener(this));
    emptyLayout.setOnClickListener(new TopicRefreshClickListener(this));
	}

	/**
	 * Built at field initialisation with a reference to this fragment.
	 */
	public Handler handler = new TopicProgressHandler(this);
	

	private void fetchTopics(boolean refreshAction, long lastTopicId, int size,
	    int type, boolean reloaded) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("size", "" + size);
		// -1 is the sentinel for the first page. Any other value is sent as the lastTime
		// parameter.
		if (lastTopicId != -1) {
			params.put("lastTime", "" + lastTopicId);
		}
		// type 2 is served by the dedicated "best" endpoint
		if (type == 2) {
			this.fetchBestTopics(refreshAction, lastTopicId, size, reloaded);
			return ;
		}
		// Only the group endpoint receives the type parameter; the best endpoint is chosen by the
		// branch above.
		params.put("type", "" + type);
		TopicNet.getInstance().gettopicByGroupId(groupId, params, createCallBack(refreshAction, reloaded));
	}
	
	private void fetchBestTopics(boolean refreshAction, long lastTopicId, int size, boolean reloaded){
		Map<String, String> params = new HashMap<String, String>();
		params.put("size", "" + size);
		if (lastTopicId != -1) {
			params.put("lastTime", "" + lastTopicId);
		}
		
		TopicNet.getInstance().getTopicBestByGroupId(groupId, params, createCallBack(refreshAction, reloaded));
	}
	
	/**
	 * Each request gets its own callback carrying refreshAction.
	 */
	private CallBack createCallBack(boolean refreshAction, boolean reloaded){
		return new TopicListCallback(this, refreshAction);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page tracking uses the simple class name and is paired with onPageEnd in onPause.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}
	
	/**
	 * EventBus delivers TopicEvents here on the main thread. Create, update and delete set
	 * needReload first, so reload re-reads the stored page size.
	 */
	public void onEventMainThread(TopicEvent event) {
		if(event != null && event.getAction()!=null) {
			if(event.getAction().equals(MqEvents.DELETE) || event.getAction().equals(MqEvents.CREATE) || event.getAction().equals(MqEvents.UPDATE)) {
				needReload = true;
				reload();
			}
			
			// Only the best list reloads on this action.
			if(event.getAction().equals(MqEvents.TOPIC_UPDATE_BEST) && topicType==TOPIC_BEST) { // 优
				reload();
			}
			if(event.getAction().equals(MqEvents.TOPIC_UPDATE_NEW) && topicType == TOPIC_NEW) { // 新
				// The new list refreshes by calling its bound refresh listener directly, as a pull
				// would.
				listView.getOnRefreshListener().onRefresh();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		// Pairs with the register call in onCreate, so destroyed fragments stop receiving events.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
