package com.garbera.mq.view.activity.message;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.Message;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.SplashActivity;
import com.garbera.mq.view.adapter.message.MessageAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.swipelayout.util.Attributes;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.MessageActivityCheckedListener;
import unnamed.MessageDataObserver;
import unnamed.MessageDeleteClickListener;
import unnamed.MessageDoneClickListener;
import unnamed.MessageEditClickListener;
import unnamed.MessageMarkAllReadListener;
import unnamed.MessageRefreshListener;
import unnamed.MessageSelectListener;
import unnamed.MessageUpdateReceiver;
import unnamed.OpenMallMessageListener;
import unnamed.OpenNewFriendsListener;
import unnamed.OpenNoticeListener;
import unnamed.ExpandAnimationListener;
import unnamed.CollapseAnimationListener;
import unnamed.EditModeEnterAnimationListener;
import unnamed.EditModeExitAnimationListener;

/**
 * Message centre with three fixed header rows (friends, notices, mall) above the message list.
 * Edit mode slides the headers up and shows a bottom bar.
 */
public class MessageActivity extends BaseActivityR {
    private LinearLayout headerContainer;
    private MqSuperListview messageList;
    private ArrayList<Message> messages = new ArrayList<Message>();
    private MessageAdapter messageAdapter;
    private View friendsHeaderView;
    private View mallHeaderView;
    private View noticesHeaderView;
    private TextView friendsUnreadView;
    private TextView noticesUnreadView;
    private TextView mallUnreadView;
    private TextView selectAllText;
    private TextView deleteText;
    private LinearLayout editBar;
    private CheckBox selectAllCheckBox;
    /**
     * Duration for edit-mode transitions. The initial hide passes 0 instead.
     */
    private final int animationDurationMs = 400;
    private boolean isNotEditing = true;
    private boolean isEditBarVisible = false;
    public int expandedHeightPx;
    public int collapsedHeightPx;
    public int editBarHeightPx;
    /**
     * Shared by all instances: incremented per creation in initContentView and decremented in
     * finish(), or in onDestroy for an instance destroyed without finishing (a configuration
     * change recreates it). It reaches 0 when the last one finishes.
     */
    private static int activeInstanceCount = 0;
    /**
     * Registered for "action_mq_message_update" in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver updateReceiver = new MessageUpdateReceiver(this);

    public static boolean isEditBarVisibleState(MessageActivity activity) {
        return activity.isEditBarVisible;
    }

    public static void setAllSelected(MessageActivity activity, boolean flag) {
        activity.setAllItemsSelected(flag);
    }

    public ArrayList<Message> getMessages() {
        return messages;
    }

    public MessageAdapter getMessageAdapter() {
        return messageAdapter;
    }

    public MqSuperListview getMessageList() {
        return messageList;
    }

    public LinearLayout getHeaderContainer() {
        return headerContainer;
    }

    public View getFriendsHeaderView() {
        return friendsHeaderView;
    }

    public View getMallHeaderView() {
        return mallHeaderView;
    }

    public View getNoticesHeaderView() {
        return noticesHeaderView;
    }

    public TextView getSelectAllText() {
        return selectAllText;
    }

    public TextView getDeleteText() {
        return deleteText;
    }

    public LinearLayout getEditBar() {
        return editBar;
    }

    public CheckBox getSelectAllCheckBox() {
        return selectAllCheckBox;
    }

    public boolean isNotEditingState() {
        return isNotEditing;
    }

    public void setNotEditingState(boolean notEditing) {
        isNotEditing = notEditing;
    }

    public boolean isEditBarVisibleState() {
        return isEditBarVisible;
    }

    public void setEditBarVisible(boolean visible) {
        isEditBarVisible = visible;
    }

    public void setAllSelected(boolean flag) {
        setAllItemsSelected(flag);
    }

    public void enterEditModeAnimated() {
        enterEditMode();
    }

    public void exitEditModeAnimated() {
        exitEditMode();
    }

    public void hideEditBar(int durationMs) {
        hideEditBarAnimated(durationMs);
    }

    public void reloadMessages() {
        reloadMessageList();
    }

    public void updateUnreadCounts() {
        updateUnreadBadges();
    }

    public static MessageAdapter getMessageAdapter(MessageActivity activity) {
        return activity.messageAdapter;
    }

    public static ArrayList<Message> getMessages(MessageActivity activity) {
        return activity.messages;
    }

    public static void setEditBarVisible(MessageActivity activity, boolean value) {
        activity.isEditBarVisible = value;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Register to receive messages.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver,
                new IntentFilter("action_mq_message_update"));
        // initViews must come first: initContentView may call reloadMessageList, which uses the
        // adapter and badge views.
        initViews();
        initContentView();
        bindListeners();
    }

    private void initContentView() {
        activeInstanceCount++;
        mTitleBar.setTitle("消息");
        mTitleBar.setRightText("编辑");

        // Offline: show messages from the local database plus a toast. Online: start
        // BackgroundService, and the list is left empty here.
        if (!MqApplication.getInstance().isNetWork()) {
                reloadMessageList();
                UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.network_exception);
        } else {
            Intent intent = new Intent(this, BackgroundService.class);
            intent.putExtra("command", 2);
            startService(intent);
        }

    }

    private void initViews() {
        initHeaders();

        messageList = (MqSuperListview) findViewById(R.id.listview);
        // The header is added before setAdapter, which older ListView versions require.
        messageList.getList().addHeaderView(headerContainer);
        messageList.setReachBottomViewText(getString(R.string.footer_str));

        messageAdapter = new MessageAdapter(this, messages);
        messageList.setAdapter(messageAdapter);
        messageList.setRefreshingColor(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        // Multiple lets more than one row stay swiped open at a time.
        messageAdapter.setMode(Attributes.Mode.Multiple);

        editBar = (LinearLayout) findViewById(R.id.edittoolbar);
        selectAllText = (TextView) findViewById(R.id.selectall);
        deleteText = (TextView) findViewById(R.id.deletmsg);
        selectAllCheckBox = (CheckBox) findViewById(R.id.cb_selectall);

        // Duration 0 hides the edit bar at once and unchecks select-all on start.
        hideEditBarAnimated(0);
    }

    private void initHeaders() {
        LayoutInflater inflater = getLayoutInflater();
        // All three headers inflate the same row layout; only title, icon and count view differ.
        friendsHeaderView = inflater.inflate(R.layout.item_new_friends, null);
        TextView friendsTitle = (TextView) friendsHeaderView.findViewById(R.id.title);
        friendsTitle.setText(R.string.friends_message);
        ImageView friendsAvatar = (ImageView) friendsHeaderView.findViewById(R.id.new_friend_avatar);
        friendsAvatar.setImageResource(R.drawable.message_friends_icon);
        friendsUnreadView = (TextView) friendsHeaderView.findViewById(R.id.friendMsgCount);

        friendsHeaderView.setOnClickListener(new OpenNewFriendsListener(this));

        noticesHeaderView = inflater.inflate(R.layout.item_new_friends, null);
        TextView noticeTitle = (TextView) noticesHeaderView.findViewById(R.id.title);
        noticeTitle.setText(R.string.notices_message);
        ImageView noticesAvatar = (ImageView) noticesHeaderView.findViewById(R.id.new_friend_avatar);
        noticesAvatar.setImageResource(R.drawable.message_notices_icon);
        noticesUnreadView = (TextView) noticesHeaderView.findViewById(R.id.friendMsgCount);

        noticesHeaderView.setOnClickListener(new OpenNoticeListener(this));

        mallHeaderView = inflater.inflate(R.layout.item_new_friends, null);
        TextView mallTitle = (TextView) mallHeaderView.findViewById(R.id.title);
        mallTitle.setText(R.string.mall_messages);
        ImageView mallAvatar = (ImageView) mallHeaderView.findViewById(R.id.new_friend_avatar);
        mallAvatar.setImageResource(R.drawable.message_mall_icon);
        mallUnreadView = (TextView) mallHeaderView.findViewById(R.id.friendMsgCount);
        // Only the mall row, the last of the three, has its time-section padding cleared.
        View timeSection = mallHeaderView.findViewById(R.id.timesection);
        timeSection.setPadding(0, 0, 0, 0);
        mallHeaderView.setOnClickListener(new OpenMallMessageListener(this));

        // On a repeat call the container is reused and emptied, so rows are not added twice; its
        // layout params are set only once.
        if (headerContainer != null) {
            headerContainer.removeAllViews();
        } else {
            headerContainer = new LinearLayout(this);
            AbsListView.LayoutParams headerContanerLayoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            headerContainer.setOrientation(LinearLayout.VERTICAL);
            headerContainer.setLayoutParams(headerContanerLayoutParams);
        }

        headerContainer.addView(friendsHeaderView);
        headerContainer.addView(noticesHeaderView);
        headerContainer.addView(mallHeaderView);

        // 153 dp is three times the 51 dp collapsed height.
        expandedHeightPx = DensityUtil.dip2px(this, 153);
        collapsedHeightPx = DensityUtil.dip2px(this, 51);
        editBarHeightPx = DensityUtil.dip2px(this, 45);
    }

    private void bindListeners() {
        mTitleBar.setLeftBtnClickListener(new MessageDoneClickListener(this));
        messageList.setRefreshListener(new MessageRefreshListener(this));
        mTitleBar.setRightBtnClickListener(new MessageEditClickListener(this));
        messageAdapter.setOnSelectListner(new MessageSelectListener(this));
        selectAllCheckBox.setOnCheckedChangeListener(new MessageActivityCheckedListener(this));
        selectAllText.setOnClickListener(new MessageMarkAllReadListener(this));
        deleteText.setOnClickListener(new MessageDeleteClickListener(this));
        messageAdapter.registerDataSetObserver(new MessageDataObserver(this));
    }

    /**
     * Only flags the items. The adapter is not notified here.
     */
    private void setAllItemsSelected(boolean flag) {
        for (int i = 0; i < messages.size(); i++) {
            messages.get(i).setIsSelected(flag);
        }
    }

    private void reloadMessageList() {
        // Clearing and refilling keeps the same list instance the adapter holds, so
        // notifyDataSetChanged is enough. Assigning a new list would leave the adapter on the old
        // one.
        messages.clear();
        messages.addAll(MessageDB.getTopicAndDiaryMsg(MqHelper.getUserId()));
        messageAdapter.notifyDataSetChanged();
        updateUnreadBadges();
    }

    /**
     * A zero count hides the badge; any other count is shown as a number.
     */
    private void updateUnreadBadges() {
        if (MessageDB.getFriendsMessageUnRead(MqHelper.getUserId()) == 0) {
            friendsUnreadView.setVisibility(View.GONE);
        } else {
            friendsUnreadView.setVisibility(View.VISIBLE);
            friendsUnreadView.setText(String.valueOf(MessageDB.getFriendsMessageUnRead(MqHelper.getUserId())));
        }

        if (MessageDB.getNoticesMessageUnRead(MqHelper.getUserId()) == 0) {
            noticesUnreadView.setVisibility(View.GONE);
        } else {
            noticesUnreadView.setVisibility(View.VISIBLE);
            noticesUnreadView.setText(String.valueOf(MessageDB.getNoticesMessageUnRead(MqHelper.getUserId())));
        }

        if (MessageDB.getMallMessageUnRead(MqHelper.getUserId()) == 0) {
            mallUnreadView.setVisibility(View.GONE);
        } else {
            mallUnreadView.setVisibility(View.VISIBLE);
            mallUnreadView.setText(String.valueOf(MessageDB.getMallMessageUnRead(MqHelper.getUserId())));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister since the activity is about to be closed.
        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        }
        if (!isFinishing()) {
            activeInstanceCount--;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Badges are re-read on every resume, so counts changed in other screens show on return.
        updateUnreadBadges();
        MobclickAgent.onPageStart("MessageActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MessageActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed() finishes the activity.
        this.setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();

        // Runs on every finish(), balancing the increment in initContentView; onDestroy balances it
        // for an instance that never finishes.
        activeInstanceCount--;

        // leaving the last MessageActivity while no MainActivity exists: start SplashActivity.
        if (activeInstanceCount == 0 && MainActivity.sMainActivity == null) {
            startActivity(new Intent(this, SplashActivity.class));
        }
    }

    /**
     * Slides the bar back to its rest position while fading it in.
     */
    private void showEditBarAnimated() {
        ViewGroup.LayoutParams params = editBar.getLayoutParams();
        ViewPropertyAnimator.animate(editBar).translationY(0).alpha(1)
                .setInterpolator(new AccelerateInterpolator()).setDuration(animationDurationMs)
                .setListener(new ExpandAnimationListener(this, params)).start();
    }

    private void hideEditBarAnimated(int durationMs) {
        ViewGroup.LayoutParams params = editBar.getLayoutParams();
        // Moves the bar down by its own height while fading it out; select-all is also unchecked.
        ViewPropertyAnimator.animate(editBar).translationY(editBar.getHeight()).alpha(0)
                .setInterpolator(new AccelerateInterpolator()).setDuration(durationMs)
                .setListener(new CollapseAnimationListener(this, durationMs, params)).start();
        selectAllCheckBox.setChecked(false);
    }

    /**
     * Restores the "编辑" title and pull-to-refresh, then slides the headers back to full opacity.
     */
    private void exitEditMode() {
        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        ViewGroup.LayoutParams noticesParams = noticesHeaderView.getLayoutParams();
        mTitleBar.setRightText("编辑");
        messageList.setRefreshEnable(true);

        ViewPropertyAnimator.animate(headerContainer).translationY(0).setDuration(animationDurationMs).alpha(1)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new EditModeEnterAnimationListener(this, params, noticesParams)).start();
    }

    /**
     * Pull-to-refresh is off while editing. Headers move up by their full height and dim to 0.3
     * alpha.
     */
    private void enterEditMode() {
        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        ViewGroup.LayoutParams noticesParams = noticesHeaderView.getLayoutParams();
        mTitleBar.setRightText("完成");
        messageList.setRefreshEnable(false);

        ViewPropertyAnimator.animate(headerContainer).translationY(-headerContainer.getHeight())
                .setDuration(animationDurationMs).alpha(0.3f).setInterpolator(new AccelerateInterpolator())
                .setListener(new EditModeExitAnimationListener(this, params, noticesParams)).start();
    }
}
