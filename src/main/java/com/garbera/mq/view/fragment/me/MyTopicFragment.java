/*
 * Lists the signed-in user's own topics in a pull-to-refresh list that loads 20 topics per request
 * and fetches more as the list is scrolled. onCreateView builds the view once, registers for
 * events and loads the first page. loadTopics sends the request through TopicNet with a callback
 * that is given this fragment and the requested position. The callback reaches the fragment's
 * private state through the static accessors. TopicEvent messages on the event bus keep the list
 * in step with topics deleted, created or updated elsewhere.
 */
package com.garbera.mq.view.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.group.TopicEvent;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.view.adapter.me.TopicAdapter;
import com.garbera.mq.view.base.BaseFragment;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.MyTopicCallBack;
import unnamed.MyTopicClickListener;

public class MyTopicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
		AdapterView.OnItemClickListener, OnMoreListener{

	private String userId;
	private TopicAdapter adapter;
	private View emptyView;
	private MqSuperListview listView;
	private View rootView;
	public Gson gson = MqApplication.getInstance().gson;
	private int pageSize = 20;
	/**
	 * Set true by outside code through setLoading and cleared by onRefresh; while true,
	 * onMoreAsked sends no further request.
	 */
	private boolean loading = false;
	private int offset = 0;
	/**
	 * Passed as the position to onMoreAsked's load, so it must not exceed topics.size() or reading
	 * the last topic's time fails.
	 */
	private int page = 0;
	/**
	 * Owned by this fragment and shared with the adapter, so changes here show after
	 * notifyDataSetChanged.
	 */
	private ArrayList<Topic> topics = new ArrayList<Topic>();
	private User user;


	/**
	 * These static pairs give code that holds only a fragment reference read and write access to
	 * the otherwise private fields.
	 */
	public static void loadTopics(MyTopicFragment fragment, int lastTopicPosition) {
		fragment.loadTopics(lastTopicPosition);
	}

	public static void setOffset(MyTopicFragment fragment, int value) {
		fragment.offset = value;
	}

	public static TopicAdapter getAdapter(MyTopicFragment activity) {
		return activity.adapter;
	}

	public static View getEmptyView(MyTopicFragment activity) {
		return activity.emptyView;
	}

	public static MqSuperListview getListView(MyTopicFragment activity) {
		return activity.listView;
	}

	public static int getPage(MyTopicFragment activity) {
		return activity.page;
	}

	public static ArrayList<Topic> getTopics(MyTopicFragment activity) {
		return activity.topics;
	}

	public static User getUser(MyTopicFragment activity) {
		return activity.user;
	}

	public static void setLoading(MyTopicFragment activity, boolean value) {
		activity.loading = value;
	}

	public static void setPage(MyTopicFragment activity, int value) {
		activity.page = value;
	}

	public static void setUser(MyTopicFragment activity, User value) {
		activity.user = value;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built once and cached, so a returning fragment keeps its list and does not
		// register twice or reload.
		if (rootView == null) {
			userId = MqHelper.getUserId();
			rootView = inflater.inflate(R.layout.fragment_my_topic, container, false);
			emptyView = rootView.findViewById(R.id.empty_layout);
			emptyView.setVisibility(View.GONE);
			emptyView.findViewById(R.id.empty_button).setOnClickListener(new MyTopicClickListener(this));

			// Registration happens only on the first onCreateView and is undone in onDestroy.
			EventBus.getDefault().register(this);
			adapter = new TopicAdapter(getActivity(), 0, topics);
			listView = (MqSuperListview) rootView.findViewById(R.id.topiclist_fragment_listview);
			TextView emptyTextView = (TextView) listView.findViewById(R.id.empty_button);
			if (emptyTextView != null) {
				emptyTextView.setText("j...just...还没有任何内容呢~");
			}
			listView.setAdapter(adapter);
			listView.setRefreshListener(this);
			listView.setupMoreListener(this, 3);
			listView.setOnItemClickListener(this);
			listView.setRefreshingColor(android.R.color.holo_orange_light,
					android.R.color.holo_blue_light,
					android.R.color.holo_green_light,
					android.R.color.holo_red_light);
			loadTopics(0);
		}
		return rootView;
	}

	private void loadTopics(int lastTopicPosition) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("size", "" + pageSize);
		// Position 0 means a fresh load from the newest topic; any other position n sends the
		// creation time in milliseconds of topics[n-1] as lastTime, so n must be between 1 and
		// topics.size().
		if (lastTopicPosition != 0) {
			param.put("lastTime", ""
					+ (topics.get(lastTopicPosition - 1).getCreated_at().getTime()));
		}
		TopicNet.getInstance().getMyTopic(param, createTopicCallBack(lastTopicPosition), userId);
	}

	private CallBack createTopicCallBack(int flag) {
		// The flag tells the callback which position the request started from, so it can tell a
		// fresh load (0) from an appended page.
		return new MyTopicCallBack(this,flag);
	}

	@Override
	public void onRefresh() {
		// Clearing the flag lets a later onMoreAsked load even if an earlier request never reset
		// it.
		loading = false;
		loadTopics(0);
		// The request is sent even when offline; the toast only tells the user why it may fail.
		if(!MqApplication.getInstance().isNetWork()) {
			UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.network_none_tips);
		}
	}

	@Override
	public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
		if (!MqApplication.getInstance().isNetWork()) {
			UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.network_none_tips);
		} else if (loading == false) {
			// The page field serves as the position, so the next request asks for topics older
			// than topics[page-1].
			loadTopics(page);	
		}
	}

	/**
	 * EventBus calls this on the main thread because of the method name, so it may touch the
	 * adapter directly.
	 */
	public void onEventMainThread(TopicEvent event) {
		if (event == null) {
			return;
		}
		if (event.getAction().equals(MqEvents.DELETE)) {
			// 删除事件
			String _id = event.getTopicId();
			if (_id == null) {
				// When the event has no id, the id comes from the event's topic instead.
				_id = event.getTopic().getTopic__id();
			}
			if (_id != null) {
				if (topics != null) {
					Iterator iter = topics.iterator();
					while (iter.hasNext()) {
						Topic topic = (Topic) iter.next();
						// Only the first topic with a matching id is removed; the loop breaks at
						// once because the iterator must not be advanced after the list has been
						// changed directly.
						if (topic.get_id().equals(_id)) {
							topics.remove(topic);
							adapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		} else if (event.getAction().equals(MqEvents.UPDATE)
				|| event.getAction().equals(MqEvents.CREATE)) {
			// 更新事件或者新增事件：刷新列表
			loadTopics(0);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			Bundle data = new Bundle();
			Intent topicInDetailintent=new Intent(getActivity(), TopicDetailActivity.class);
			// The position indexes topics directly; any exception here, such as a position past
			// the end, is logged and no screen opens.
			Topic topicInDetail = topics.get(position);
			if (topicInDetail != null) {
				data.putString("id", topicInDetail.get_id());
				// The detail screen is told to load the topic by id rather than take it from
				// memory.
				data.putBoolean("getdata_from_memory", false);
				topicInDetailintent.putExtras(data);
				startActivityForResult(topicInDetailintent, 6);
			}
		} catch (Exception e) {
			LogUtils.LOGE("MyTopicGragment", e.toString());
		}

	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
