/*
 * Lists the signed-in user's notices from the local message database in a pull-to-refresh list,
 * with an empty-state layout when none exist. The list is reloaded on create and on resume, and a
 * local broadcast receiver, plus the item and back listeners, reach the list and adapter through
 * the static accessors. Pull-to-refresh asks BackgroundService to run a command, and pressing back
 * marks the user's unread notices as read before finishing.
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
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import java.util.List;

import unnamed.NoticeAdapter;
import unnamed.NoticeBackClickListener;
import unnamed.NoticeItemClickListener;
import unnamed.NoticeUpdateReceiver;

public class NoticeActivity extends BaseActivityR implements SwipeRefreshLayout.OnRefreshListener {

    private MqSuperListview noticeList;
    private List<Message> notices;
    private NoticeAdapter adapter;

    private LinearLayout emptyLayout;
    /**
     * Built at field initialization, so it is never null; registered in onCreate and unregistered
     * in onDestroy.
     */
    private BroadcastReceiver updateReceiver = new NoticeUpdateReceiver(this);

    public static List<Message> getNotices(NoticeActivity activity) {
        return activity.notices;
    }

    /**
     * Lets the update receiver swap in a fresh list; whoever calls this must also notify the
     * adapter.
     */
    public static void setNotices(NoticeActivity activity, List<Message> notices) {
        activity.notices = notices;
    }

    public static NoticeAdapter getAdapter(NoticeActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setLeftBtnClickListener(new NoticeBackClickListener(this));
        mTitleBar.setTitle(getResources().getString(R.string.message));

        noticeList = (MqSuperListview) this.findViewById(R.id.noticeLv);

        notices = MessageDB.getNoticesByUserId(MqHelper.getUserId());
        // The adapter receives the activity rather than the list, which is why onResume can
        // replace notices and only notify the adapter.
        adapter = new NoticeAdapter(this, this);
        noticeList.setAdapter(adapter);
        noticeList.setRefreshListener(this);
        noticeList.setRefreshingColor(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        noticeList.setOnItemClickListener(new NoticeItemClickListener(this));

        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

        TextView tv = (TextView) findViewById(R.id.tip);
        tv.setText(R.string.no_notice_info);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setVisibility(View.GONE);

        // Null or empty data hides the list and leaves the empty-state layout showing; otherwise
        // the empty layout is hidden. Only onCreate sets these visibilities.
        if (notices == null || notices.size() == 0) {
            noticeList.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        // The receiver listens only on the local broadcast manager for "action_mq_message_update",
        // so system-wide broadcasts do not reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter(
                "action_mq_message_update"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the database each time the activity returns to the foreground, so changes
        // made elsewhere show up.
        notices = MessageDB.getNoticesByUserId(MqHelper.getUserId());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Unread notices become read before finishing; returning true stops the default back
            // handling from running as well.
            MessageDB.refreshNoticesUnReadToRead(MqHelper.getUserId());
            NoticeActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {
        Intent intent = new Intent(this, BackgroundService.class);
        // The service decides what command 2 does; this method starts no spinner and stops none.
        intent.putExtra("command", 2);
        startService(intent);
    }
}
