/*
 * Forwards download progress to CheckUpdateService's result receiver, and to a progress
 * notification when info.f is true. It does so only when the whole percentage changes; lastPercent
 * starts at -1, so the first callback always reports.
 */
package unnamed;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.qihoo.appstore.updatelib.CheckUpdateService;
import com.qihoo.appstore.updatelib.DownloadInfo;

public class ProgressReporter implements ProgressListener {
    final Bundle bundle;
    final ResultReceiver receiver;
    final DownloadInfo info;
    final CheckUpdateService service;
    private int lastPercent;

    public ProgressReporter(CheckUpdateService service, final DownloadInfo info, final Bundle bundle, final ResultReceiver receiver) {
        this.service = service;
        this.info = info;
        this.bundle = bundle;
        this.receiver = receiver;
        lastPercent = -1;
    }

    @Override
    public void onProgress(long done, long total) {
        // Example: done 512 of total 2048 gives 25. A total of 0 gives NaN for done 0, which casts
        // to 0, and infinity otherwise, which casts to Integer.MAX_VALUE.
        int percent = (int) (done * 100.0f / total);
        if (lastPercent != percent) {
            if (info.f) {
                ProgressNotifier.notifyProgress(service, info.a, done, total);
            }
            lastPercent = percent;
            // One bundle object is reused for every report, with progress and max overwritten each
            // time; it holds raw counts, not the percentage.
            bundle.putLong("progress", done);
            bundle.putLong("max", total);
            CheckUpdateService.a(service, receiver, 18, bundle);
        }

    }
}
