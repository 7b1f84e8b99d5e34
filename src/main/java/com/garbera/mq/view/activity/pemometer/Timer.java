/*
 * Main-thread repeating timer built on Handler: starting it schedules a MSG_TICK message, and each
 * tick calls the listener with its running count and reposts itself after delay. The chain ends
 * with stop, with pause, or at the tick after totalCount. status moves between TIMER_STOP,
 * TIMER_RUNNING and TIMER_PAUSE, and a totalCount of 0 or less means no limit.
 */
package com.garbera.mq.view.activity.pemometer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class Timer extends Handler {

    private long delay;

    public final static int TIMER_STOP = 0;

    public final static int TIMER_RUNNING = 1;

    public final static int TIMER_PAUSE = 2;

    private final static int MSG_TICK = 0;

    private int status = TIMER_STOP;

    /**
     * stop does not reset this, so a later start() keeps the old limit.
     */
    private int totalCount;

    private long lastTickTime;

    private int currentCount;

    private ITimerListener listener = null;

    /**
     * 构造函数 初始化定时器延迟发送时间及回调对象
     *
     * @param aDelay    执行定时器回调时间间隔
     * @param aListener 监听器对象返回TimerListener,在onTimer中处理
     */
    public Timer(long aDelay, ITimerListener aListener) {
        // Bound to the main looper, so onTick and the listener run on the UI thread even if the
        // timer is built on another thread.
        super(Looper.getMainLooper());
        this.delay = aDelay;
        this.listener = aListener;
    }

    /**
     * 设置定时器延迟时间参数
     *
     * @param delay
     */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    /**
     * 得到定时器的延迟时间
     * @return
     */
    public long getDelay(){
        return delay;
    }
    /***
     * 返回当前定时器处于什么运行状态
     *
     * @return
     */
    public int getStatus() {
        return this.status;
    }

    /***
     * 返回当前定时器执行了多少次
     *
     * @return
     */
    public int getCurrentCount() {
        return this.currentCount;
    }

    /***
     * 执行的总次数
     * @return
     */
    public int getTotalCount() {
        return this.totalCount;
    }

    /**
     * 用指定延迟发送时间开始定时器
     *
     * @param aDelay 首次回调的延迟时间
     */
    public void start(long aDelay) {
        if (status != TIMER_RUNNING) {
            status = TIMER_RUNNING;
            scheduleTick(aDelay);
        }
    }

    /**
     * 立刻发送回调，并计算回调周期
     */
    public void start() {
        if (status != TIMER_RUNNING) {
            status = TIMER_RUNNING;
            // Runs the first tick at once on the caller's thread, so the listener is called before
            // start returns.
            onTick();
        }
    }

    /***
     * 按规定的延迟时间发送回调并指定执行次数
     *
     * @param aDelay      延迟
     * @param repeatTimes 总的执行次数
     */
    public void startWithTimes(long aDelay, int repeatTimes) {
        totalCount = repeatTimes;
        currentCount = 0;
        start(aDelay);
    }

    /***
     * 立刻发送当前的回调信息并指定执行的次数
     * @param repeatTimes 执行次数
     */
    public void startWithTimes(int repeatTimes) {
        totalCount = repeatTimes;
        currentCount = 0;
        start();
    }

    public void stop() {
        if (status == TIMER_RUNNING || status == TIMER_PAUSE) {
            removeMessages(MSG_TICK);
            status = TIMER_STOP;
            currentCount = 0;
        }
    }

    /**
     * Only changes status; a tick that is already queued still arrives and raises currentCount,
     * but it neither calls the listener nor reschedules.
     */
    public boolean pause() {
        boolean reVal = true;
        if (status == TIMER_RUNNING) {
            status = TIMER_PAUSE;
        } else {
            reVal = false;
        }
        return reVal;
    }

    public boolean resume() {
        boolean reVal = true;
        if (status == TIMER_PAUSE) {
            status = TIMER_RUNNING;
            // Waits a full delay after resuming, however much of the interval had passed before
            // the pause.
            scheduleTick(delay);
        } else {
            reVal = false;
        }
        return reVal;
    }

    private void scheduleTick(long delay) {
        // Removing any queued tick first keeps at most one MSG_TICK pending.
        removeMessages(MSG_TICK);
        sendEmptyMessageDelayed(MSG_TICK, delay);
    }

    private void onTick() {
        currentCount++;
        // Worked: with totalCount 3 the listener sees counts 1, 2 and 3; the fourth tick finds 4 >
        // 3 and stops, which resets currentCount to 0.
        if (totalCount > 0 && currentCount > totalCount) {
            stop();
        } else {
            if (listener != null && status == TIMER_RUNNING) {
                listener.onTimer(currentCount, totalCount);
            }

            // Checked again after the callback, so a listener that calls stop or pause inside
            // onTimer ends the chain.
            if (status == TIMER_RUNNING) {
                lastTickTime = System.currentTimeMillis();
                scheduleTick(delay);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        onTick();
    }

    public interface ITimerListener {
        /**
         * 当定时器达到指定的延迟时间时，回调本函数
         *
         * @param currentCount 到当前为止回调的次数
         * @param totalCount   总共需要执行的次数
         */
        public void onTimer(int currentCount, int totalCount);
    }
}
