/*
 * Fills the Notification held in builder.r from four other builder fields with setLatestEventInfo.
 * It adds FLAG_HIGH_PRIORITY when builder.j is positive, then returns that same instance.
 */
package unnamed;

import android.app.Notification;

import com.qihoo.appstore.updatelib.NotificationCompat$Builder;

public class BasicNotificationFactory implements NotificationFactory {
    @Override
    public Notification create(NotificationCompat$Builder builder) {
        Notification notification = builder.r;
        notification.setLatestEventInfo(builder.a, builder.b, builder.c, builder.d);
        if(builder.j>0){
            notification.flags |= Notification.FLAG_HIGH_PRIORITY;
        }
        return notification;
    }
}
