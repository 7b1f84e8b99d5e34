/*
 * Static helper that posts Runnables to a shared FrameHandler as delayed messages, with what set
 * to 1000 and the runnable in obj. requestAnimationFrame uses a fixed delay of about one frame at
 * 60 fps, and requestFrameDelay takes any delay.
 */
package com.garbera.mq.widget;

import android.os.Handler;
import android.os.Message;

import unnamed.FrameHandler;

public class FrameAnimationController {

    private static final Handler handler = new FrameHandler();

    /**
     * Integer division gives 16 ms, slightly shorter than the exact 16.67 ms frame at 60 fps.
     */
    public static final int ANIMATION_FRAME_DURATION = 1000 / 60;

    /**
     * Throws so that no instance can be made, even through reflection.
     */
    private FrameAnimationController(){
        throw new UnsupportedOperationException();
    }

    public static void requestAnimationFrame(Runnable runnable){
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = runnable;
        handler.sendMessageDelayed(msg, ANIMATION_FRAME_DURATION);
    }

    public static void requestFrameDelay(Runnable runnable, long delay){
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = runnable;
        handler.sendMessageDelayed(msg, delay);
    }
}
