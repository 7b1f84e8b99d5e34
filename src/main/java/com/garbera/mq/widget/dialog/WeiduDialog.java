/*
 * Lets the user pick one body measurement value on two wheels: a whole-number wheel from the
 * minimum to the maximum, and a tenths wheel from 0 to 9. The full constructor stores the
 * measurement name, range, current value and a type flag. onCreate inflates the layout, sets the
 * title, wires the clear, confirm and cancel controls to listener objects given this dialog, and
 * then seeds the wheels. Those listener objects are given the dialog, and the static accessors
 * expose currentValue, the two wheel indices and the CallBack registered with setCallBack. The
 * help area opens a knowledge page chosen by measurement name and type.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.about.KnowledgeActivity;
import com.garbera.mq.widget.MqButton;

import unnamed.WeiduApplyListener;
import unnamed.WeiduCancelListener;
import unnamed.WeiduConfirmListener;
import unnamed.WeiduWheelChangedListener;

/**
 * 用来显示围度体重等用户数据的dialog
 * 
 *
 */
public class WeiduDialog extends Dialog  implements View.OnClickListener{
	private Context context;
	/*
	 * 指示具体设置是什么围度
	 */
	private String measureName;

	/**
	 * The static accessors take the dialog as an argument so code outside the class can read and
	 * update its private state. currentValue, integerIndex and decimalIndex have setters,
	 * measureName and minValue only have getters, and maxValue has neither.
	 */
	public static String getMeasureName(WeiduDialog dialog) {
		return dialog.measureName;
	}
	/**
	 * 需要设置的数值中的最大值和最小值
	 */
	private float maxValue;
	private float minValue;

	public static float getMinValue(WeiduDialog dialog) {
		return dialog.minValue;
	}

	/**
	 * 当前的数值
	 */
	private float currentValue;

	public static float getCurrentValue(WeiduDialog dialog) {
		return dialog.currentValue;
	}

	public static void setCurrentValue(WeiduDialog dialog, float value) {
		dialog.currentValue = value;
	}
	private int integerIndex = 0;

	public static int getIntegerIndex(WeiduDialog dialog) {
		return dialog.integerIndex;
	}

	public static void setIntegerIndex(WeiduDialog dialog, int value) {
		dialog.integerIndex = value;
	}
	private int decimalIndex = 0;

	public static int getDecimalIndex(WeiduDialog dialog) {
		return dialog.decimalIndex;
	}

	public static void setDecimalIndex(WeiduDialog dialog, int value) {
		dialog.decimalIndex = value;
	}

	/*
	 *  确定和清空按钮
	 */
	private MqButton confirmButton;
	private MqButton clearButton;
	private CallBack callBack;

	public static CallBack getCallBack(WeiduDialog dialog) {
		return dialog.callBack;
	}

	/**
	 * 判断是否是男女
	 */
	private int type = 0;
	
	/**
	 * 用来进行数字选择的两块wheel组件
	 */
	private AbstractWheel integerWheel;
	private AbstractWheel decimalWheel;


	/**
	 * This short constructor leaves measureName null, the range and current value at 0 and type at
	 * 0, and uses the default dialog style.
	 */
	public WeiduDialog(Context context) {
		super(context);
		this.context = context;
	}

	public WeiduDialog(Context context, String measureName, float maxValue, float minValue, float currentValue, int type) {
		super(context , R.style.style_47);
		this.context = context;
		this.measureName = measureName;
		this.maxValue = maxValue;
		this.minValue = minValue;
		this.currentValue = currentValue;
		this.type = type;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_weidu);

		integerWheel = (AbstractWheel)findViewById(R.id.integerWheel);
        decimalWheel = (AbstractWheel)findViewById(R.id.decimalWheel);

        // Without a measure name the title keeps its text from the layout.
        if (measureName != null) {
            TextView tv = (TextView)findViewById(R.id.dialogTitle);
            tv.setText(measureName);
        }
        findViewById(R.id.helpLayout).setOnClickListener(this);

        // The left button is relabelled in code, while the right one keeps its label from the
        // layout.
        clearButton = (MqButton) findViewById(R.id.dialogButtonLeft);
        clearButton.setText("清空");
        confirmButton = (MqButton)findViewById(R.id.dialogButtonRight);

        clearButton.setOnClickListener(new WeiduConfirmListener(this));
        confirmButton.setOnClickListener(new WeiduApplyListener(this));
        TextView tv = (TextView)findViewById(R.id.dialogButtonCancel);
        tv.setOnClickListener(new WeiduCancelListener(this));

        initWheels();
	}

	private void initWheels() {
        // Both indices are derived from currentValue and written back to the fields before the
        // wheels use them. For example, currentValue 72.5 with minValue 50 gives integerIndex 72 -
        // 50 = 22, which is the item showing 72 because the adapter starts at 50.
        integerIndex = (int)currentValue - (int)minValue;
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, (int)minValue,(int)maxValue);
        numericWheelAdapter.setTextSize(20);
        integerWheel.setViewAdapter(numericWheelAdapter);
        integerWheel.setCurrentItem(integerIndex);
        integerWheel.setCyclic(false);
        // The tenths digit for 72.5 is (int)(725.0 - 720.0) = 5, and the adapter formats each
        // digit 0 to 9 with a CM suffix.
        decimalIndex = (int)(currentValue*10.0F - (int)currentValue*10.0F);
        numericWheelAdapter = new NumericWheelAdapter(context, 0, 9, "%dCM");
        numericWheelAdapter.setTextSize(20);
        decimalWheel.setViewAdapter(numericWheelAdapter);
        decimalWheel.setCurrentItem(decimalIndex);
        decimalWheel.setCyclic(false);

        // Each wheel gets its own listener instance with this dialog and a distinct integer
        // argument. They are added after setCurrentItem, so the wheels are positioned before the
        // listeners are attached.
        integerWheel.addChangingListener(new WeiduWheelChangedListener(this, 4));
        decimalWheel.addChangingListener(new WeiduWheelChangedListener(this, 5));

}

	/**
	 * Until this is called, getCallBack returns null.
	 */
	public void setCallBack(CallBack callBack){
		this.callBack = callBack;
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.helpLayout:
                // One Intent serves all branches. Type 1 selects the key ending in 1 and every
                // other type selects the key ending in 0. A name outside the six listed still
                // starts KnowledgeActivity, just without the knowledge extra.
                Intent i  = new Intent(context, KnowledgeActivity.class);
                if ("胸围".equals(measureName)) {
                    switch(type){
                        case 1:
                            i.putExtra("knowledge", "chestLine1");
                            break;
                        default:
                            i.putExtra("knowledge", "chestLine0");
                            break;
                    }
                }else if ("腰围".equals(measureName)) {
                    switch(type){
                        case 1:
                            i.putExtra("knowledge", "waistLine1");
                            break;
                        default:
                            i.putExtra("knowledge", "waistLine0");
                            break;
                    }
                }else if ("臀围".equals(measureName)) {
                    switch(type){
                        case 1:
                            i.putExtra("knowledge", "hipLine1");
                            break;
                        default:
                            i.putExtra("knowledge", "hipLine0");
                            break;
                    }
                }else if ("手臂围".equals(measureName)) {
        			switch(type){
						case 1:
							i.putExtra("knowledge", "armLine1");
							break;
						default:
							i.putExtra("knowledge", "armLine0");
							break;
					}
        		}else if ("大腿围".equals(measureName)) {
        			switch(type){
						case 1:
							i.putExtra("knowledge", "thighLine1");
							break;
						default:
							i.putExtra("knowledge", "thighLine0");
							break;
					}
        		}else if ("小腿围".equals(measureName)) {
        			switch(type){
						case 1:
							i.putExtra("knowledge", "shankLine1");
							break;
						default:
							i.putExtra("knowledge", "shankLine0");
							break;
					}
        		}
                context.startActivity(i);
                break;
        }
    }

	/**
	 * 当用户点击确定后更新Weidu对应的View的CallBack
	 * 
	 *设置围度的Dialog
	 */
	public interface CallBack {
		public void refreshView(String weiduName , float refreshValue);
	}
}
