/*
 * Scroller whose scrolls all run for scrollDuration milliseconds, whatever duration the caller
 * asks for. A view that drives its scrolling through this scroller then animates every startScroll
 * over the same fixed time.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 *  继承Scroller来实现控制滚动时长功能
 */
public class FixSpeedScroller extends Scroller {

    /**
     * Milliseconds for every scroll; nothing in this class changes it.
     */
    private int scrollDuration = 1000;

    public FixSpeedScroller(Context context) {
        super(context);
    }

    public FixSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public FixSpeedScroller(Context context, Interpolator interpolator,
            boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // 忽略用户设置的 duration, 使用 scrollDuration 覆盖
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override, the four-argument form would use Scroller's default duration, so
        // both forms are routed to the same fixed time.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
