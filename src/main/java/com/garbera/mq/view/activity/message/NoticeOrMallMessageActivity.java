/*
 * Shows the current user's notice list or mall-message list, chosen by the "type" intent extra,
 * loading messages from MessageDB and switching between the list and an empty-state layout.
 * onCreate registers a local broadcast receiver for "action_mq_message_update", then builds the
 * views, attaches the listeners and fills the content, in that order. The listeners need the
 * adapter and list to exist, and filling the content changes their visibility. The back, item,
 * clear, data-set and update handlers are separate classes that take this activity and read or
 * replace its fields through the static accessors below. Pull-to-refresh passes the work to
 * BackgroundService instead of reloading the list here.
 */
package com.garbera.mq.view.activity.message;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.Message;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import java.util.List;

import unnamed.NoticeOrMallBackClickListener;
import unnamed.NoticeOrMallItemClickListener;
import unnamed.NoticeOrMallClearClickListener;
import unnamed.NoticeOrMallDataSetObserver;
import unnamed.NoticeOrMallUpdateReceiver;
import unnamed.MessageListAdapter;
import com.garbera.mq.view.base.TitleBar;

public class NoticeOrMallMessageActivity extends BaseActivityR implements
		SwipeRefreshLayout.OnRefreshListener {
	private MqSuperListview listView;
	private MessageListAdapter adapter;
	private LinearLayout emptyLayout;
	/**
	 * Loaded once in initContentView; setMessages lets the helper classes put a new list in its
	 * place.
	 */
	private List<Message> messages;

	public static final String TYPE = "type";
	/**
	 * After initContentView this is always MALL_MESSAGE or NOTIC_MESSAGE, because any other or
	 * missing extra falls back to notices.
	 */
	private String type;
	public static final String MALL_MESSAGE = "mall_message";
	public static final String NOTIC_MESSAGE = "notice_message";
	private BroadcastReceiver updateReceiver = new NoticeOrMallUpdateReceiver(
			this);
	private MqDialog dialog;
	private BottomSelectDialog bottomDialog;

	/**
	 * These static accessors let the external listener, observer and receiver classes reach this
	 * activity's private fields and the inherited base fields.
	 */
	public static BaseActivityR getHostActivity(NoticeOrMallMessageActivity activity) {
		return activity.mActivity;
	}

	public static void setMessages(NoticeOrMallMessageActivity activity, List<Message> messages) {
		activity.messages = messages;
	}

	public static MessageListAdapter getAdapter(NoticeOrMallMessageActivity activity) {
		return activity.adapter;
	}

	public static BottomSelectDialog getBottomDialog(NoticeOrMallMessageActivity activity) {
		return activity.bottomDialog;
	}

	public static MqDialog getDialog(NoticeOrMallMessageActivity activity) {
		return activity.dialog;
	}

	public static LinearLayout getEmptyLayout(NoticeOrMallMessageActivity activity) {
		return activity.emptyLayout;
	}

	public static MqSuperListview getListView(NoticeOrMallMessageActivity activity) {
		return activity.listView;
	}

	public static List<Message> getMessages(NoticeOrMallMessageActivity activity) {
		return activity.messages;
	}

	public static TitleBar getTitleBar(NoticeOrMallMessageActivity activity) {
		return activity.mTitleBar;
	}

	public static String getType(NoticeOrMallMessageActivity activity) {
		return activity.type;
	}

	public static void setBottomDialog(NoticeOrMallMessageActivity activity, BottomSelectDialog value) {
		activity.bottomDialog = value;
	}

	public static void setDialog(NoticeOrMallMessageActivity activity, MqDialog value) {
		activity.dialog = value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unregistered in onDestroy. The receiver holds this activity so it can reach the fields
		// through the accessors.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				updateReceiver, new IntentFilter("action_mq_message_update"));
		initViews();
		initListeners();
		initContentView();
	}

	private void initContentView() {
		type = getIntent().getStringExtra(TYPE);
		// Only an exact "mall_message" extra selects mall messages. A null, empty or other value
		// is treated as notices, and type is overwritten, so later equals checks never see null.
		if (!StringUtil.isNullOrEmpty(type) && type.equals(MALL_MESSAGE)) {
			mTitleBar.setTitle(getResources().getString(R.string.mall_messages));
			messages = MessageDB.getMallNoticesByUserId(MqHelper.getUserId());
		} else {
			type = NOTIC_MESSAGE;
			mTitleBar.setTitle(getResources().getString(R.string.mq_notice));
			messages = MessageDB.getNoticesByUserId(MqHelper.getUserId());
		}

		TextView emptyTv = (TextView) findViewById(R.id.emptyTv);
		// Repeats the type test to pick the empty-state text that matches the chosen list.
		if (!StringUtil.isNullOrEmpty(type) && type.equals(MALL_MESSAGE)) {
			emptyTv.setText("j...just...还没有商城通知呢~");
		} else {
			emptyTv.setText("j...just...还没有通知呢~");
		}
		// A null or empty list hides the list and leaves the empty layout showing. Otherwise the
		// empty layout is hidden and the title bar's right text, the clear action, is shown, so
		// clearing is only offered when there are messages.
		if (messages == null || messages.size() == 0) {
			listView.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			mTitleBar.setRightText("清空");
		}
	}

	private void initViews() {
		listView = (MqSuperListview) findViewById(R.id.listView1);
		listView.setRefreshListener(this);
		listView.setRefreshingColor(android.R.color.holo_orange_light,
				android.R.color.holo_blue_light,
				android.R.color.holo_green_light,
				android.R.color.holo_red_light);

		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		ImageView emptyImg = (ImageView) findViewById(R.id.emptyImg);

		// The empty state on this screen shows text only.
		emptyImg.setVisibility(View.GONE);
		adapter = new MessageListAdapter(this, this);
		listView.setAdapter(adapter);
	}

	private void initListeners() {

		mTitleBar.setLeftBtnClickListener(new NoticeOrMallBackClickListener(
				this));
		listView.setOnItemClickListener(new NoticeOrMallItemClickListener(this));
		mTitleBar
				.setRightBtnClickListener(new NoticeOrMallClearClickListener(
						this));

		// The observer is called on every notifyDataSetChanged, including the one in onResume.
		adapter.registerDataSetObserver(new NoticeOrMallDataSetObserver(this));

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_notice_or_mall;
	}

	@Override
	public void onRefresh() {
		// Command 2 asks the background service to do the refresh; the list itself is not changed
		// here.
		Intent intent = new Intent(this, BackgroundService.class);
		intent.putExtra("command", 2);
		startService(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows each time the screen returns to the foreground, which also triggers the
		// registered data-set observer.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (updateReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					updateReceiver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Leaving the notice list marks the user's unread notices as read; leaving the mall
			// list marks nothing. The event is consumed so the base handling does not run as well.
			if (type.equals(NOTIC_MESSAGE)) {
				MessageDB.refreshNoticesUnReadToRead(MqHelper.getUserId());
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
