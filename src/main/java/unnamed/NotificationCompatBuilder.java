/*
 * Maps a set of notification fields onto the platform Notification.Builder from API 16. The
 * constructor copies the base Notification's time, icon, content view, sound, vibration, lights,
 * defaults and flags into one builder. It also adds the texts, intents, large icon, progress and
 * priority passed in separately. Callers may then add actions and apply an expanded style before
 * build produces the Notification. Each style method attaches its style to the shared builder, so
 * a later style call replaces an earlier one.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * TargetApi only silences lint; setPriority, setSubText, setUsesChronometer, addAction and build
 * need API 16, so callers must check the level before constructing this.
 */
@TargetApi(16)
class NotificationCompatBuilder {
    private Notification.Builder builder;

    public NotificationCompatBuilder(Context context, Notification notification, CharSequence contentTitle, CharSequence contentText, CharSequence contentInfo,
                                     RemoteViews tickerView, int number, PendingIntent contentIntent,
                                     PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean progressIndeterminate, boolean usesChronometer, int priority, CharSequence subText) {
        // Flag bits turn into booleans here: FLAG_ONGOING_EVENT, FLAG_ONLY_ALERT_ONCE and
        // FLAG_AUTO_CANCEL each drive their setter, and FLAG_HIGH_PRIORITY decides whether the
        // full-screen intent is high priority.
        builder = new Notification.Builder(context)
                .setWhen(notification.when)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText, tickerView)
                .setSound(notification.sound, notification.audioStreamType)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSubText(subText)
                .setContentInfo(contentInfo)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(fullScreenIntent, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(largeIcon)
                .setNumber(number)
                .setUsesChronometer(usesChronometer)
                .setPriority(priority)
                .setProgress(progressMax, progress, progressIndeterminate);
    }

    public void addAction(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
    }

    public void setBigTextStyle(CharSequence bigContentTitle, boolean summaryTextSet, CharSequence summaryText, CharSequence bigText) {
        // The local named builder hides the field; this.builder is the shared Notification.Builder
        // the style attaches to.
        Notification.BigTextStyle builder = new Notification.BigTextStyle(this.builder)
                .setBigContentTitle(bigContentTitle)
                .bigText(bigText);
        // The summary text is applied only when its flag is set, which lets callers tell an unset
        // summary from a null one.
        if (summaryTextSet)
            builder.setSummaryText(summaryText);
    }

    public void setBigPictureStyle(CharSequence bigContentTitle, boolean summaryTextSet, CharSequence summaryText, Bitmap bigPicture, Bitmap bigLargeIcon, boolean bigLargeIconSet) {
        Notification.BigPictureStyle builder = new Notification.BigPictureStyle(this.builder)
                .setBigContentTitle(bigContentTitle)
                .bigPicture(bigPicture);
        // The big large icon follows the same rule: it is applied only when bigLargeIconSet is
        // true, so a null bitmap is set only on purpose.
        if (bigLargeIconSet)
            builder.bigLargeIcon(bigLargeIcon);
        if (summaryTextSet)
            builder.setSummaryText(summaryText);
    }

    public void setInboxStyle(CharSequence bigContentTitle, boolean summaryTextSet, CharSequence summaryText, ArrayList<CharSequence> texts) {
        Notification.InboxStyle builder = new Notification.InboxStyle(this.builder)
                .setBigContentTitle(bigContentTitle);
        if (summaryTextSet)
            builder.setSummaryText(summaryText);
        // texts must not be null; each entry becomes one inbox line, in list order.
        for (CharSequence text : texts)
            builder.addLine(text);
    }

    /**
     * Call this after all actions and styles are applied; each call builds from the builder's
     * current state.
     */
    public Notification build() {
        return builder.build();
    }
}
