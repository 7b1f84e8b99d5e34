/*
 * Drives a staged progress display on a RoundProgressBar while a sync runs. startProgress resets
 * the shared counters and flags, then starts a new thread running SyncProgressRunnable with this
 * controller. syncFinish and syncFaild post message codes 101 and 102 to the controller's
 * SyncHandler. The static accessors take the controller as an argument and read or write its
 * private fields, which is how the runnable and handler share tick count, progress, the finished
 * and failed flags, delays and phase settings with it.
 */
package com.garbera.mq.view.adapter;

import android.os.Handler;

import com.garbera.mq.util.LogUtils;
import com.garbera.mq.widget.RoundProgressBar;

import unnamed.SyncHandler;
import unnamed.SyncProgressRunnable;

public class SyncController {

    public static final int SYNC_STATE_FINISH = 101;
    public static final int SYNC_STATE_FAILD = 102;
    /**
     * Speed and target pairs set the per-tick delays computed in the constructor; the final speed
     * is only exposed through getFinalPhaseSpeed.
     */
    private double firstPhaseSpeed = 3;
    private double secondPhaseSpeed = 2;
    private double finalPhaseSpeed = 1;
    private double firstPhaseTarget = 70;
    private double secondPhaseTarget = 25;


    private RoundProgressBar progressBar;


    private int firstDelay;
    private int secondDelay;

    private int progressValue;
    private boolean finished = false;
    private int tickCount = 0;
    private boolean failed = false;
    private IProgressLisenter progressListener;

    private Handler syncHandler = new SyncHandler(this);

    public SyncController(RoundProgressBar progressBar) {
        super();
        this.progressBar = progressBar;
        // Delay in milliseconds is speed divided by target times 1000, truncated: first phase
        // (int)(3 / 70 * 1000) = (int)42.857 = 42.
        this.firstDelay = (int) (firstPhaseSpeed / firstPhaseTarget * 1000);
        // Second phase (int)(2 / 25 * 1000) = 80 ms, so the second phase ticks slower than the
        // first.
        this.secondDelay = (int) (secondPhaseSpeed / secondPhaseTarget * 1000);

    }

    public interface IProgressLisenter {
        public void onProgress(int progress);

        public void onFinish(boolean success);
    }

    public void startProgress() {
        LogUtils.LOGE("SyncManager", "   startProgress()");
        // All shared state is reset before the thread starts so a second run does not inherit the
        // last run's flags or tick count; each call starts another thread.
        tickCount = 0;
        progressValue = 0;
        finished = false;
        failed = false;
        new Thread(new SyncProgressRunnable(this)).start();

    }

    public void setProgressLisenter(IProgressLisenter progressListener) {
        this.progressListener = progressListener;
    }

    public void syncFinish() {
        LogUtils.LOGE("SyncManager", "    syncTaskHandle.sendEmptyMessage(SYNC_STATE_FINISH);");
        // The message code is 101; the handler's response to it decides what the bar and listener
        // see.
        syncHandler.sendEmptyMessage(SYNC_STATE_FINISH);
    }

    public void syncFaild() {
        syncHandler.sendEmptyMessage(SYNC_STATE_FAILD);
    }

    public void removeAllMessage() {
        // Passing null removes every pending callback and message on this handler, not just one
        // code.
        syncHandler.removeCallbacksAndMessages(null);

    }

    /**
     * Returns the value it stored, so callers can set and use it in one expression.
     */
    public static int setProgressValue(SyncController syncController, int progressValue) {
        syncController.progressValue = progressValue;
        return progressValue;
    }

    public static IProgressLisenter getProgressListener(SyncController syncController) {
        return syncController.progressListener;
    }

    public static boolean setFinished(SyncController syncController, boolean b) {
        syncController.finished = b;
        return b;
    }

    public static RoundProgressBar getProgressBar(SyncController syncController) {
        return syncController.progressBar;
    }

    public static boolean setFailed(SyncController syncController, boolean b) {
        syncController.failed = b;
        return b;
    }

    public static boolean isFinished(SyncController syncController) {
        return syncController.finished;
    }

    public static int getTickCount(SyncController syncController) {
        return syncController.tickCount;
    }

    public static double getFirstPhaseTarget(SyncController syncController) {
        return syncController.firstPhaseTarget;
    }

    /**
     * Post-increment: returns the tick count before it is raised, e.g. 0 on the first call while
     * the field becomes 1.
     */
    public static int incrementTickCount(SyncController syncController) {

        return syncController.tickCount++;
    }

    public static Handler getSyncHandler(SyncController syncController) {
        return syncController.syncHandler;
    }

    public static int getFirstDelay(SyncController syncController) {
        return syncController.firstDelay;
    }

    public static double getSecondPhaseTarget(SyncController syncController) {
        return syncController.secondPhaseTarget;
    }

    public static int getSecondDelay(SyncController syncController) {
        return syncController.secondDelay;
    }

    public static boolean isFailed(SyncController syncController) {
        return syncController.failed;
    }

    public static int getProgressValue(SyncController syncController) {
        return syncController.progressValue;
    }

    public static double getFinalPhaseSpeed(SyncController syncController) {
        return syncController.finalPhaseSpeed;
    }
}
