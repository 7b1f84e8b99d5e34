/*
 * Wakes threads waiting on a shared lock when a broadcast names the watched package, then
 * unregisters itself. The intent data's scheme-specific part is compared case-insensitively with
 * the name given at construction. Other packages leave waiters blocked and the receiver
 * registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PackageRemovedReceiver extends BroadcastReceiver {
    final Object lock;
    final String packageName;

    public PackageRemovedReceiver(final Object lock, final String packageName) {
        this.lock = lock;
        this.packageName = packageName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // notifyAll requires holding the lock's monitor, or it throws
        // IllegalMonitorStateException.
        synchronized (lock) {
            Uri data = intent.getData();
            // The intent must carry data; for package:com.example.app the scheme-specific part is
            // com.example.app.
            String packageName = data.getSchemeSpecificPart();
            if (this.packageName.equalsIgnoreCase(packageName)) {
                lock.notifyAll();
                try {
                // Any exception from unregistering is ignored, so waiters are still woken even if
                // the application context does not hold this receiver.
                context.getApplicationContext().unregisterReceiver(this);
                } catch(Exception e){
                }
            }
        }
    }
}
