/*
 * Turns a NotificationCompat$Builder into a platform Notification; the two factories here differ
 * in whether they keep styles and actions.
 */
package unnamed;

import android.app.Notification;

import com.qihoo.appstore.updatelib.NotificationCompat$Builder;

/**
 * 根据 NotificationCompat$Builder 生成相应的 notification
 *
 */
public interface NotificationFactory {
    Notification create(NotificationCompat$Builder builder);
}
