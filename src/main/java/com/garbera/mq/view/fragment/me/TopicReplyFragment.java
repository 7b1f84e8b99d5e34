/*
 * Lists the current user's replies to topics in pages of 20, with pull-to-refresh, load-more, and
 * navigation to the reply or topic detail screens. Each request passes its start position to a
 * TopicReplyCallBack. Static accessors and setters expose the list, adapter, views and paging
 * fields to code outside the class. The fragment also listens on the default EventBus so it can
 * drop the last opened item when a delete event for that item arrives.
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
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.group.TopicReplyEvent;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.view.activity.group.TopicReplyDetailActivity;
import com.garbera.mq.view.adapter.me.MyReplyTopicAdapter;
import com.garbera.mq.view.base.BaseFragment;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.TopicReplyCallBack;
import unnamed.TopicReplyClickListener;

/**
 * 用户回复内容
 */
public class TopicReplyFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener,
		AdapterView.OnItemClickListener, OnMoreListener {

	/**
	 * Shared Gson taken from the application object at construction.
	 */
	public Gson gson;
	/**
	 * List passed to the adapter and edited in place, as in onEventMainThread, which follows a
	 * removal with notifyDataSetChanged.
	 */
	private ArrayList<Topic> topics;
	private MyReplyTopicAdapter adapter;

	private View contentView;

	private MqSuperListview listView;
	private View emptyView;

	/**
	 * While this flag is true, onMoreAsked sends no request; onRefresh clears it.
	 */
	private boolean loadMore = false;

	/**
	 * Position the next load-more request starts from, used as the paging cursor in loadTopics.
	 */
	private int loadPosition = 0;

	/**
	 * Item last opened by onItemClick; delete events are matched only against this item.
	 */
	private Topic selectedTopic;

	public TopicReplyFragment() {
		topics = new ArrayList<Topic>();

		gson = MqApplication.getInstance().gson;
	}

	public static View getEmptyView(TopicReplyFragment fragment) {
		return fragment.emptyView;
	}

	public static void requestTopics(TopicReplyFragment fragment, int position) {
		fragment.loadTopics(position);
	}

	/**
	 * Like setLoadPosition, this returns the value it assigns.
	 */
	public static boolean setLoadMore(TopicReplyFragment fragment, boolean loadMore) {
		fragment.loadMore = loadMore;
		return loadMore;
	}

	public static int setLoadPosition(TopicReplyFragment fragment, int loadPosition) {
		fragment.loadPosition = loadPosition;
		return loadPosition;
	}

	public static ArrayList<Topic> getTopics(TopicReplyFragment fragment) {
		return fragment.topics;
	}

	public static MqSuperListview getListView(TopicReplyFragment fragment) {
		return fragment.listView;
	}

	public static MyReplyTopicAdapter getAdapter(TopicReplyFragment fragment) {
		return fragment.adapter;
	}

	public static View getContentView(TopicReplyFragment fragment) {
		return fragment.contentView;
	}

	public static int getLoadPosition(TopicReplyFragment fragment) {
		return fragment.loadPosition;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built once per instance. This also limits EventBus registration to a single
		// call, which is matched by the unregister in onDestroy.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_me_topic_reply,
					container, false);
			emptyView = contentView.findViewById(R.id.moments_empty);
			emptyView.setVisibility(View.GONE);
			emptyView.findViewById(R.id.moments_refresh)
					.setOnClickListener(new TopicReplyClickListener(this));

			EventBus.getDefault().register(this);

			adapter = new MyReplyTopicAdapter(getActivity(), 0, topics);

			listView = (MqSuperListview) contentView
					.findViewById(R.id.view_reply_listview);

			// The empty-state text is set only if the list view contains a view with this id.
			TextView tv_empty_info = (TextView) listView
					.findViewById(R.id.moments_refresh);
			if (tv_empty_info != null) {
				tv_empty_info.setText("j...just...还没有任何内容呢~");
			}
			listView.setAdapter(adapter);
			listView.setRefreshListener(this);
			listView.setupMoreListener(this, 3);
			listView.setOnItemClickListener(this);
			listView.setRefreshingColor(android.R.color.holo_orange_light,
					android.R.color.holo_blue_light,
					android.R.color.holo_green_light,
					android.R.color.holo_red_light);

			// Loads the first page, since loadPosition starts at 0.
			loadTopics(loadPosition);
		}
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName()); 
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());  //统计页面
	}
	
	/**
	 * Requests up to 20 items. At position 0 no cursor is sent; otherwise lastTime is the creation
	 * time in milliseconds of the item just before position, so position 20 uses topics[19].
	 * topics must then hold at least position items, or get throws IndexOutOfBoundsException. The
	 * callback is given the same position.
	 */
	private void loadTopics(int position) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("size", "20");
		if (position != 0) {
			params.put("lastTime", ""
					+ topics.get(position - 1).getCreated_at().getTime());
		}

		TopicNet.getInstance().getMyReplyTopic(params,
				MqHelper.getUserId(), newCallBack(position));
	}

	private CallBack newCallBack(int position) {
		return new TopicReplyCallBack(this, position);
	}

	@Override
	public void onRefresh() {
		loadMore = false;
		loadTopics(0);
		if (!MqApplication.getInstance().isNetWork()) {
			UIUtils.showToast(MqApplication.getInstance().getBaseContext(),
					R.string.broken_net);
			return;
		}
	}

	@Override
	public void onMoreAsked(int overallitemsCount, int itemsBeforeStatus,
			int visibleItemCount) {
		// When offline, no request is sent; otherwise the next page starts from loadPosition.
		if (!MqApplication.getInstance().isNetWork()) {
			UIUtils.showToast(MqApplication.getInstance().getBaseContext(),
					R.string.broken_net);
			return;
		}
		if (loadMore) {
			return;
		}
		loadTopics(loadPosition);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position indexes topics directly, and the item is kept for later delete events.
		// Items with a toReply open the reply detail; all others open the topic detail with
		// getdata_from_memory set to false.
		selectedTopic = topics.get(position);
		if (selectedTopic != null) {
			String location_id = selectedTopic.get_id();
			if (selectedTopic.getToReply() != null) {
				Intent intent = new Intent(getActivity(),
						TopicReplyDetailActivity.class);
				intent.putExtra("location_id", location_id);
				startActivity(intent);
			} else {
				// 回复的内容
				// 如果判断这个内容已经不存在内存当中
				Intent intent = new Intent(getActivity(),
						TopicDetailActivity.class);
				intent.putExtra("location_id", location_id);
				intent.putExtra("getdata_from_memory", false);
				startActivity(intent);
			}
		}
	}

	// 删除事件
	public void onEventMainThread(final TopicReplyEvent event) {
		// EventBus delivers this on the main thread because of the onEventMainThread method name.
		// Only a DELETE event whose reply id equals the opened item's id removes that item; events
		// for other items are ignored.
		if (event != null) {
			String location_id = event.getReplyId();

			if (selectedTopic != null) {
				String id = selectedTopic.get_id();
				if (location_id.equals(id)) {
					if (event.getAction().equals(MqEvents.DELETE)) {
						if (topics != null) {
							topics.remove(selectedTopic);
							adapter.notifyDataSetChanged();
						}
					}

				}
			}

		}
	}

	@Override
	public void onDestroy() {
		// Unregistering here keeps the event subscription from outliving the fragment.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

}
