/*
 * Handles each started Intent on a thread pool instead of one worker thread, so several intents
 * run at once. onCreate builds the executor. Each onStartCommand wraps the intent in an IntentTask
 * and submits it, and each task calls stopSelf with its start id when done. Subclasses implement
 * onHandleIntent and may override the pool sizes. setIntentRedelivery picks the restart mode
 * returned to the system.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 用线程池并行处理 Intent 的 Service
 */
public abstract class MultiIntentService extends Service {

    private boolean intentRedelivery;
    private String threadName;
    private ThreadPoolExecutor executor;

    public MultiIntentService(String name) {
        threadName = name;
    }

    public void setIntentRedelivery(boolean enabled) {
        intentRedelivery = enabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A null or empty name falls back to the MultiIntentService thread-name prefix.
        if(TextUtils.isEmpty(threadName)){
            // With an unbounded LinkedBlockingQueue the pool never grows past the core size, so
            // the maximum size has no effect. Up to getCorePoolSize() threads (1000 by default)
            // start before tasks wait in the queue. The 60-second keep-alive applies only above
            // the core size.
            executor = new ThreadPoolExecutor(getCorePoolSize(), getMaximumPoolSize(), 60l, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("MultiIntentService"));

        }else {
            executor = new ThreadPoolExecutor(getCorePoolSize(), getMaximumPoolSize(), 60l, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(threadName));
        }

    }

    /**
     *   override this to set the core pool size
     */
    protected int getCorePoolSize() {
        return 1000;
    }
    /**
     *   override this to set the maximum pool size
     */
    protected int getMaximumPoolSize() {
        return Integer.MAX_VALUE;
    }

    /**
     *
     * @return 当前活动线程数
     */
    public int getActiveCount(){
        return executor.getActiveCount();
    }

    /**
     *
     * @return  完成任务数
     */
    public long getCompletedTaskCount(){
        return executor.getCompletedTaskCount();
    }

    /**
     *
     * @return   已提交的总任务数
     */
    public long getTaskCount(){
        return executor.getTaskCount();
    }

    /**
     *
     * @return   当前线程池中任务队列
     */
    public BlockingQueue<Runnable> getTaskQueue(){
        return executor.getQueue();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // executor exists only after onCreate, which Android always calls before any start
        // request.
        executor.submit(new IntentTask(this,intent, startId));
    }

    @Override
    public int onStartCommand(Intent intent,int flags,int startId) {
        onStart(intent, startId);
        // START_REDELIVER_INTENT asks the system to resend intents not yet stopped if the process
        // is killed; START_NOT_STICKY lets the service stay down.
        return intentRedelivery ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts running tasks and drops queued ones, so their stopSelf calls
        // never run.
        executor.shutdownNow();
        super.onDestroy();
    }

    public abstract void onHandleIntent(Intent intent);
}
