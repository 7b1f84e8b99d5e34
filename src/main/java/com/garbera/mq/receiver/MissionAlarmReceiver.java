/*
 * Handles a mission alarm broadcast. It reads the mission id, text, time and notification id from
 * the intent, sets the mission's alarm status to 0 in UserMissionDB, and posts a notification that
 * opens MissionDetailActivity for that id. It then asks MqAlarmManager to schedule the next alarm.
 */
package com.garbera.mq.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.garbera.mq.R;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.service.MqAlarmManager;
import com.garbera.mq.view.activity.mission.MissionDetailActivity;

public class MissionAlarmReceiver extends BroadcastReceiver {
    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        String todo = intent.getStringExtra("todo");
        // Missing extras fall back to -1 for id and 0 for notify_id; the id is then used as is for
        // the database update and the detail intent.
        long id = intent.getLongExtra("id", -1);
        String time = intent.getStringExtra("time");
        int notifyId = intent.getIntExtra("notify_id", 0);
        UserMissionDB.updateAlarmStatus(id,0);
        showNotification(context, time, todo, id, notifyId);

        // The next alarm is scheduled only after this one has been marked and shown, so each
        // firing chains to the following one.
        MqAlarmManager.setupNextAlarm(context);
    }

    private void showNotification(Context context, String time, String todo, long id, int notifyId) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MissionDetailActivity.class);
        // A per-mission action makes intents for different missions unequal, because PendingIntent
        // matching ignores extras; otherwise one mission's PendingIntent could be reused for
        // another.
        intent.setAction("mission_detail_" + id);
        intent.putExtra("id", id);
        // notifyId as the request code plus FLAG_UPDATE_CURRENT means a repeat for the same
        // mission replaces the stored extras instead of keeping stale ones.
        PendingIntent pIntent=PendingIntent.getActivity(context,notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification();
        notification.flags = Notification.FLAG_AUTO_CANCEL; // 点击自动消除
        notification.when = System.currentTimeMillis();
        notification.icon = R.drawable.icon_notification;
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.home_notification_item);
        notification.contentView.setImageViewResource(R.id.news_icon, R.drawable.icon_notification);
        notification.contentView.setTextViewText(R.id.news_title, "任务提醒");
        notification.contentView.setTextViewText(R.id.news_text, todo);
        notification.contentView.setTextViewText(R.id.news_time, time);
        notification.tickerText = todo;
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.contentIntent = pIntent;
        // Posting with an existing notifyId replaces that notification rather than adding a second
        // one.
        notificationManager.notify(notifyId, notification);
    }
}
