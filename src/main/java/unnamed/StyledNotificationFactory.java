/*
 * Builds a Notification through NotificationCompatBuilder, which keeps actions and expanded
 * styles. Builder fields go to that constructor by position. Every action in builder.q is added in
 * order. Then the style in builder.l is applied if it is a big-text, inbox or big-picture style;
 * any other style object is ignored. Needs API 16 or later, like NotificationCompatBuilder.
 */
package unnamed;

import android.app.Notification;

import com.qihoo.appstore.updatelib.NotificationCompat$Action;
import com.qihoo.appstore.updatelib.NotificationCompat$BigPictureStyle;
import com.qihoo.appstore.updatelib.NotificationCompat$BigTextStyle;
import com.qihoo.appstore.updatelib.NotificationCompat$Builder;
import com.qihoo.appstore.updatelib.NotificationCompat$InboxStyle;

public class StyledNotificationFactory implements NotificationFactory {
    @Override
    public Notification create(NotificationCompat$Builder builder) {
        // Fields are matched to constructor parameters by position alone, so swapping two
        // CharSequence or two int arguments still compiles but shows the wrong values.
        NotificationCompatBuilder notificationCompatBuilder = new NotificationCompatBuilder(builder.a, builder.r, builder.b, builder.c, builder.h, builder.f, builder.i, builder.d,
                builder.e,
                builder.g,
                builder.n,
                builder.o,
                builder.p,
                builder.k,
                builder.j,
                builder.m);

        // builder.q must not be null, since a for-each over null throws.
        for (NotificationCompat$Action action : builder.q) {
            notificationCompatBuilder.addAction(action.icon, action.title, action.actionIntent);
        }

        // A null style leaves only the base layout, with no expanded view.
        if (builder.l != null) {
            if (builder.l instanceof NotificationCompat$BigTextStyle) {
                NotificationCompat$BigTextStyle bigTextStyle = (NotificationCompat$BigTextStyle) builder.l;
                // Each style's fields go to the setter in parameter order: title, summary flag,
                // summary text, then content.
                notificationCompatBuilder.setBigTextStyle(bigTextStyle.e, bigTextStyle.g, bigTextStyle.f, bigTextStyle.a);
            } else if (builder.l instanceof NotificationCompat$InboxStyle) {
                NotificationCompat$InboxStyle inboxStyle = (NotificationCompat$InboxStyle) builder.l;
                notificationCompatBuilder.setInboxStyle(inboxStyle.e, inboxStyle.g, inboxStyle.f, inboxStyle.a);
            } else if (builder.l instanceof NotificationCompat$BigPictureStyle) {
                NotificationCompat$BigPictureStyle bigPictureStyle = (NotificationCompat$BigPictureStyle) builder.l;
                // For big pictures, b and c are passed as the big large icon and its set flag,
                // after the picture in a.
                notificationCompatBuilder.setBigPictureStyle(bigPictureStyle.e, bigPictureStyle.g, bigPictureStyle.f, bigPictureStyle.a, bigPictureStyle.b, bigPictureStyle.c);
            }
        }
        return notificationCompatBuilder.build();
    }
}
