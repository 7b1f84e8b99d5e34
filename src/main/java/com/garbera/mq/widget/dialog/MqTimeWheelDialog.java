/*
 * Hour and minute picker built on two non-cyclic wheels, starting from a timestamp. When that
 * timestamp falls on today, onCreate lowers the wheel limits to the current hour and minute so no
 * later time can be chosen, and it shows the now button. Listener classes outside this one drive
 * it: they read and write hour, minute, the wheel indices and time through the static accessors,
 * call updateMinuteWheel or reloadWheels, and reach the caller through getCallBack.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.R;

import java.util.Calendar;
import java.util.Date;

import unnamed.TimeWheelDialogConfirmListener;
import unnamed.TimeWheelDialogDismissListener;
import unnamed.TimeWheelDialogHourChangeListener;
import unnamed.TimeWheelDialogMinuteChangeListener;
import unnamed.TimeWheelDialogNowListener;
import unnamed.TimeWheelDialogNumericAdapter;

public class MqTimeWheelDialog extends Dialog {

    /**
     * Selected values; since both wheel adapters start at 0, the matching index fields equal these
     * values.
     */
    private int hour;
    private int minute;
    private Button nowButton;
    private Button cancelButton;
    private Button confirmButton;
    private AbstractWheel hourWheel;

    private AbstractWheel minuteWheel;
    /**
     * Upper limits for the wheels, lowered in onCreate only when the start day is today; no shown
     * code raises them again.
     */
    private int maxHour = 23;
    private int maxMinute = 59;
    private int hourIndex;
    private int minuteIndex;

    // 是否采用当前时间
    private boolean useCurrentTime = false;
    private Context context;

    private long time;

    private TimeCallBack callBack;

    public interface TimeCallBack {
        public void refreshTimeView(long time);
    }

    /**
     * Starts from now; useCurrentTime is false here, but onCreate sets it when the start day is
     * still today.
     */
    public MqTimeWheelDialog(Context context) {
        super(context);
        this.context = context;
        this.time = System.currentTimeMillis();
        useCurrentTime = false;
    }

    public MqTimeWheelDialog(Context context, long time) {
        super(context);
        this.context = context;
        useCurrentTime = false;
        // 如果传入的时间是0或者大于当前时间，采用当前时间
        if (time == 0 || time > System.currentTimeMillis()) {
            time = System.currentTimeMillis();
            useCurrentTime = true;
        }
        this.time = time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mq_dialog_time);

        Calendar c = Calendar.getInstance();
        // This Calendar keeps the start time and is handed to both the now and confirm listeners.
        c.setTime(new Date(time));
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date());
        // 选择的时间是当天, 应限制在当前时间之内
        if (c.get(Calendar.YEAR) == c1.get(Calendar.YEAR) && c.get(Calendar.MONTH) == c1.get(Calendar.MONTH) && c.get(Calendar.DAY_OF_MONTH) == c1.get(Calendar.DAY_OF_MONTH)) {
            useCurrentTime = true;
            maxHour = c1.get(Calendar.HOUR_OF_DAY);
            maxMinute = c1.get(Calendar.MINUTE);

            // 如果hour>当前小时数，以当前小时数为准
            if (hour > maxHour) {
                hour = maxHour;
            }
            // 如果hour=当前小时数，且minute>当前分钟数,以当前分钟数为准
            if (hour == maxHour && minute > maxMinute) {
                minute = maxMinute;
            }
        }

        hourWheel = (AbstractWheel) findViewById(R.id.time_hour);
        minuteWheel = (AbstractWheel) findViewById(R.id.time_minute);
        nowButton = (Button) findViewById(R.id.time_now);
        if (!useCurrentTime) {
            nowButton.setVisibility(View.GONE);
        }
        cancelButton = (Button) findViewById(R.id.weight_reset);
        confirmButton = (Button) findViewById(R.id.weight_confirm);
        cancelButton.setOnClickListener(new TimeWheelDialogDismissListener(MqTimeWheelDialog.this));
        nowButton.setOnClickListener(new TimeWheelDialogNowListener(MqTimeWheelDialog.this, c));
        confirmButton.setOnClickListener(new TimeWheelDialogConfirmListener(MqTimeWheelDialog.this, c));
        // Runs last, after the wheels are found and hour and minute are clamped.
        initWheels();
    }

    public void setCallBack(TimeCallBack callBack) {
        this.callBack = callBack;
    }

    private void initWheels() {

        // 小时滚轮
        hourIndex = hour;

        // Rows run from 0 to maxHour, padded to two digits, so 7 shows as 07.
        TimeWheelDialogNumericAdapter hourAdapter = new TimeWheelDialogNumericAdapter(this, context, 0, maxHour, "%02d", 0);
        hourAdapter.setTextSize(20);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.addChangingListener(hourChangeListener);
        hourWheel.setCurrentItem(hourIndex);
        hourWheel.setCyclic(false);

        // 分钟滚轮
        minuteIndex = minute;
        // Builds the minute adapter for the current hour before the minute position is set.
        updateMinuteWheel();

        minuteWheel.setCurrentItem(minuteIndex);
        minuteWheel.setVisibleItems(5);
        minuteWheel.setCyclic(false);
        minuteWheel.addChangingListener(minuteChangeListener);
    }

    public void updateMinuteWheel() {
        TimeWheelDialogNumericAdapter minuteAdapter;

        // Only the limit hour gets the short range; on other days maxHour is 23 and maxMinute 59,
        // so hour 23 still gets 0 to 59.
        if (hour >= maxHour) {
            minuteAdapter = new TimeWheelDialogNumericAdapter(this, context, 0, maxMinute, "%02d", 0);
        } else {
            minuteAdapter = new TimeWheelDialogNumericAdapter(this, context, 0, 59, "%02d", 0);
        }

        minuteWheel.setViewAdapter(minuteAdapter);
        minuteAdapter.setTextSize(20);

        // 当滚轮滚动到当前小时数，且当前分钟数大于当日最大分钟数, 强制设置当前分钟数=当日最大分钟数
        if (useCurrentTime && hour >= maxHour && minute > maxMinute) {
            minute = minuteIndex = maxMinute;
            minuteWheel.setCurrentItem(minuteIndex);
        }

    }

    OnWheelChangedListener hourChangeListener = new TimeWheelDialogHourChangeListener(MqTimeWheelDialog.this);

    OnWheelChangedListener minuteChangeListener = new TimeWheelDialogMinuteChangeListener(MqTimeWheelDialog.this);

    /**
     * Setters return the value they assign, so a listener can store and use it in one expression.
     */
    public static int setHour(MqTimeWheelDialog dialog, int hour) {
        dialog.hour = hour;
        return hour;
    }

    public static long setTime(MqTimeWheelDialog dialog, long time) {
        dialog.time = time;
        return time;
    }

    /**
     * Rebuilds both wheel adapters from the current hour and minute.
     */
    public static void reloadWheels(MqTimeWheelDialog dialog) {
        dialog.initWheels();
    }

    public static int getHour(MqTimeWheelDialog dialog) {
        return dialog.hour;
    }

    public static int setMinute(MqTimeWheelDialog dialog, int minute) {
        dialog.minute = minute;
        return minute;
    }

    public static int getMinute(MqTimeWheelDialog dialog) {
        return dialog.minute;
    }

    public static int setHourIndex(MqTimeWheelDialog dialog, int hourIndex) {
        dialog.hourIndex = hourIndex;
        return hourIndex;
    }

    public static int setMinuteIndex(MqTimeWheelDialog dialog, int minuteIndex) {
        dialog.minuteIndex = minuteIndex;
        return minuteIndex;
    }

    public static TimeCallBack getCallBack(MqTimeWheelDialog dialog) {
        return dialog.callBack;
    }

    public static long getTime(MqTimeWheelDialog dialog) {
        return dialog.time;
    }

    public static int getHourIndex(MqTimeWheelDialog dialog) {
        return dialog.hourIndex;
    }

    public static int getMinuteIndex(MqTimeWheelDialog dialog) {
        return dialog.minuteIndex;
    }

}
