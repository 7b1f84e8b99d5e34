/*
 * Lets the user choose an hour and minute on two wheels. The constructor keeps an initial time
 * string only when isTimePattern matches it. onCreate then binds the views and wires confirm and
 * cancel to listener objects given this dialog. Next it turns the stored time and title into the
 * hour, minute and title fields, and finally builds the wheels positioned at them. The wheel and
 * button listener objects are given the dialog, and the static accessors expose the hour, minute
 * and RefreshTimeListener.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.garbera.mq.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.WheelTimeCancelListener;
import unnamed.WheelTimeConfirmListener;
import unnamed.WheelTimeHourListener;
import unnamed.WheelTimeMinuteListener;

/**
 * 显示用于设置闹钟时间的时间Dialog
 * 
 *
 */
public class WheelTimeDialog extends Dialog {

    private AbstractWheel hourWheel;
    private AbstractWheel minuteWheel;
    private Button confirmButton;
    private Button cancelButton;
    private RefreshTimeListener refreshTimeListener;

    public static RefreshTimeListener getRefreshTimeListener(WheelTimeDialog dialog) {
        return dialog.refreshTimeListener;
    }
    private String time;
    private String title;
    private TextView titleText;
    private int hour;

    public static int getHour(WheelTimeDialog dialog) {
        return dialog.hour;
    }

    public static void setHour(WheelTimeDialog dialog, int value) {
        dialog.hour = value;
    }
    private int minute;

    public static int getMinute(WheelTimeDialog dialog) {
        return dialog.minute;
    }

    public static void setMinute(WheelTimeDialog dialog, int value) {
        dialog.minute = value;
    }

    /**
     * These are created along with the dialog itself, so they exist before onCreate attaches them
     * to the wheels.
     */
    OnWheelChangedListener hourChangeListener = new WheelTimeHourListener(this);
    OnWheelChangedListener minuteChangeListener = new WheelTimeMinuteListener(this);
    private Context context;

    public WheelTimeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public WheelTimeDialog(Context context , String time) {
        super(context);
        this.context = context;
        // A rejected string leaves time null, which later yields 00:00.
        if(isTimePattern(time))
            this.time = time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_time_select);

        // The order matters. Views must be found before the listeners and the title are set, and
        // hour and minute must be computed before initWheels positions the wheels at them.
        bindViews();

        bindListeners() ;

        applyInitialTime();

        initWheels();
    }

    private void bindViews() {
        titleText = (TextView) findViewById(R.id.time_dialog_title);
        confirmButton = (Button) findViewById(R.id.dialogButtonLeft);
        cancelButton = (Button) findViewById(R.id.dialogButtonRight);
        hourWheel = (AbstractWheel)findViewById(R.id.hourWheel);
        minuteWheel = (AbstractWheel)findViewById(R.id.minuteWheel);
    }

    private void initWheels() {
        // The hour items (0 to 23) and minute items (0 to 59) start at zero, so each value is also
        // its item index. For example, minute 25 is item 25, and hour 9 is shown as "09".
        NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(context, 0, 23, "%02d");
        wheelAdapter.setTextSize(20);
        hourWheel.setViewAdapter(wheelAdapter);
        // The hour listener is attached before the initial setCurrentItem, whereas the minute
        // listener is attached after it.
        hourWheel.addChangingListener(hourChangeListener);
        hourWheel.setCurrentItem(hour);
        hourWheel.setCyclic(false);
        wheelAdapter = new NumericWheelAdapter(context, 0, 59, "%02d");
        wheelAdapter.setTextSize(20);
        minuteWheel.setViewAdapter(wheelAdapter);
        minuteWheel.setCurrentItem(minute);
        minuteWheel.setVisibleItems(5);
        minuteWheel.setCyclic(false);
        minuteWheel.addChangingListener(minuteChangeListener);
    }

    private void applyInitialTime() {
        // The title is only read here, so setTitle has to be called before the dialog is first
        // created.
        if(title != null && !title.equals("")){
        	titleText.setText(title);
        }
    	if(time != null && !time.equals("")){
            // For "09:25" the two parts parse to hour 9 and minute 25.
            String tempTime[] = time.split(":");//09:25
            hour = Integer.valueOf(tempTime[0]);
            minute = Integer.valueOf(tempTime[1]);
        }else{
            hour = 0;
            minute = 0;
        }
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new WheelTimeConfirmListener(this));
        cancelButton.setOnClickListener(new WheelTimeCancelListener(this));
    }

    public void setRefreshTimeListener(RefreshTimeListener refreshTimeListener) {
        this.refreshTimeListener = refreshTimeListener;
    }
    /**
     * Because this takes a String, it is an overload next to the setTitle methods of Dialog, and
     * it only stores text for the layout's own title view.
     */
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * 判断时间格式是否符合
     * 
     * @param time
     * @return
     */
    public boolean isTimePattern(String time){
        // find accepts a match anywhere in the string and needs two-digit fields. "23:59" and
        // "09:25" match, while "9:25" and "24:00" do not.
        Pattern pattern = Pattern.compile("([0-1]{1}[0-9]{1}|2{1}[0-3]{1}):([0-5]{1}[0-9]{1})");
        Matcher matcher = pattern.matcher(time);
        return matcher.find();
    }

    public interface RefreshTimeListener {
    	/**
    	 * 更新时间
    	 * 
    	 * @param time
    	 */
    	public void refreshTime(String time);
    }

}
