/*
 * Runnable that copies the app database by creating an ImportDB for the splash activity and
 * calling copyDatabase on it.
 */
package unnamed;

import com.garbera.mq.util.ImportDB;
import com.garbera.mq.view.activity.SplashActivity;

// 复制数据库
public class DatabaseCopyTask implements Runnable {

    final SplashActivity activity;

    public DatabaseCopyTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new ImportDB(activity).copyDatabase();
    }
}
