/*
 * Weight picker with one wheel for whole kilograms from 30 to 229 and one for the tenth digit. The
 * starting value comes from the given text, else the user's latest saved weight, else 50. onCreate
 * labels the record day from date and positions both wheels; listener classes outside this one
 * then update weight and the indices through the static accessors and reach the caller via
 * getCallBack.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.widget.MqButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.WeightWheelDialogConfirmListener;
import unnamed.WeightWheelDialogDismissListener;
import unnamed.WeightWheelDialogResetListener;
import unnamed.WeightWheelDialogWheelListener;

public class MqWeightWheelDialog extends Dialog {

    private AbstractWheel weightWheel;
    private AbstractWheel decimalWheel;
    private MqButton clearButton;
    private MqButton confirmButton;
    private String date;

    /**
     * Current value in kilograms, with the whole part and the tenth split across the two wheels.
     */
    private float weight;
    /**
     * Inclusive limits of the whole-number wheel; a weight maps to row weight minus minWeight.
     */
    private int minWeight = 30;
    private int maxWeight = 229;
    /**
     * Suffix stripped from weight text before parsing.
     */
    private final String unit = "Kg";
    private int weightIndex = 0;
    private int decimalIndex = 0;

    private Context context;
    private CallBack callBack;

    /**
     * Default theme and no date, so the record-day label keeps the layout text.
     */
    public MqWeightWheelDialog(Context context) {
        super(context);
        weight = 50;
        this.context = context;
    }

    public MqWeightWheelDialog(Context context, String weightStr, String date) {
        super(context, R.style.MQWeightDialog);
        weight = 50;
        this.context = context;

        // Null or empty text falls back to the user's latest stored weight; with none, 50 stays.
        if (weightStr == null || "".equals(weightStr)) {
            MyWeight latestWeight = WeightDB.getLatestWeight(MqHelper.getUserId());
            if (latestWeight != null) {
                weightStr = latestWeight.getWeight();
            }
        }
        if (weightStr != null && !"".equals(weightStr.trim())) {
            // Example: 72.5Kg becomes 72.5. Text that is not a number after removing Kg makes
            // parseFloat throw NumberFormatException here.
            weight = Float.parseFloat(weightStr.replace(unit, ""));
        }
        this.date = date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mq_dialog_weight_wheel);

        weightWheel = (AbstractWheel) findViewById(R.id.weight_int);
        decimalWheel = (AbstractWheel) findViewById(R.id.weight_decimal);
        clearButton = (MqButton) findViewById(R.id.weight_reset);
        clearButton.setText("清空");
        confirmButton = (MqButton) findViewById(R.id.weight_confirm);

        clearButton.setOnClickListener(new WeightWheelDialogResetListener(MqWeightWheelDialog.this));
        confirmButton.setOnClickListener(new WeightWheelDialogConfirmListener(MqWeightWheelDialog.this));
        TextView weight_title_close = (TextView) findViewById(R.id.weight_title_close);
        weight_title_close.setOnClickListener(new WeightWheelDialogDismissListener(MqWeightWheelDialog.this));
        // date is matched in yyyy-MM-dd form: today gives a fixed label, another parseable date
        // gives the TimeUtils.getTimeAgo text, and an unparseable one is shown raw.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        // This local hides the unit field for the rest of onCreate.
        TextView unit = (TextView) findViewById(R.id.record_day);
        if (sf.format(new Date()).equals(this.date)) {
            unit.setText("今天");
        } else if (this.date != null) {
            try {

                unit.setText(TimeUtils.getTimeAgo(sf.parse(this.date).getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
                unit.setText(this.date);
            }
        }

        initWheels();

    }

    private void initWheels() {
        // Example: 72.5 truncates to 72, which is row 42. Weights outside 30 to 229 give a row
        // outside the wheel.
        weightIndex = (int) weight - minWeight;

        NumericWheelAdapter weightAdapter = new NumericWheelAdapter(context, minWeight, maxWeight);
        weightAdapter.setTextSize(20);
        weightWheel.setViewAdapter(weightAdapter);
        weightWheel.setCurrentItem(weightIndex);
        weightWheel.setCyclic(false);

        // 小数位滚轮
        decimalIndex = (int) (weight * 10 - (((int) weight) * 10));

        // Each decimal row carries the unit, for example 5Kg.
        NumericWheelAdapter decimalAdapter = new NumericWheelAdapter(context, 0, 9, "%dKg");
        decimalAdapter.setTextSize(20);
        decimalWheel.setViewAdapter(decimalAdapter);
        decimalWheel.setCurrentItem(decimalIndex);
        decimalWheel.setCyclic(false);

        // One listener class serves both wheels, told apart by the int argument, and both are
        // added after the positions are set.
        weightWheel.addChangingListener(new WeightWheelDialogWheelListener(MqWeightWheelDialog.this, 4));
        decimalWheel.addChangingListener(new WeightWheelDialogWheelListener(MqWeightWheelDialog.this, 5));

    }

    public void setCallBack(CallBack backs) {
        callBack = backs;
    }


    public interface CallBack {
        public void refreshView(float weight);
    }

    /**
     * Setters return the value they assign, so listeners can use it inline.
     */
    public static float setWeight(MqWeightWheelDialog dialog, float weight) {
        dialog.weight = weight;
        return weight;
    }

    public static int setWeightIndex(MqWeightWheelDialog dialog, int weightIndex) {
        dialog.weightIndex = weightIndex;
        return weightIndex;
    }

    public static CallBack getCallBack(MqWeightWheelDialog dialog) {
        return dialog.callBack;
    }

    public static int getMinWeight(MqWeightWheelDialog dialog) {
        return dialog.minWeight;
    }

    public static int setDecimalIndex(MqWeightWheelDialog dialog, int decimalIndex) {
        dialog.decimalIndex = decimalIndex;
        return decimalIndex;
    }

    public static int getWeightIndex(MqWeightWheelDialog dialog) {
        return dialog.weightIndex;
    }

    public static int getDecimalIndex(MqWeightWheelDialog dialog) {
        return dialog.decimalIndex;
    }

    public static float getWeight(MqWeightWheelDialog dialog) {
        return dialog.weight;
    }


}
