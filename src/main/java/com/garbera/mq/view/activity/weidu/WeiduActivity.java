/*
 * Lets the user view and edit six body circumference values in centimetres, starting from floats
 * passed in by the launching Intent and showing suggested values computed from the stored goal's
 * height and the resolved sex. Tapping a row opens a two-wheel picker (whole centimetres plus one
 * decimal digit) that reports to the shared wheelCallback. Static accessors expose the fields,
 * title bar, hint drawable, save dialog and saving to listener classes built with this activity.
 * onResume redraws every row from the fields and enables saving only when a value differs from its
 * starting copy. Saving writes the six values into a result Intent and, when registered, into a
 * MyLines handed to the static onSaveCallback, which onDestroy clears.
 */
package com.garbera.mq.view.activity.weidu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.datasource.MyLinesDB;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.about.KnowledgeActivity;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.ILocalCallback;
import com.garbera.mq.view.base.TitleBar;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.dialog.BottomWheelDialog;
import com.garbera.mq.widget.dialog.BottomWheelDialog.DialogCallBack;
import com.garbera.mq.widget.dialog.BottomWheelDialog.WheelItem;
import com.garbera.mq.widget.dialog.BottomWheelDialog.WheelParam;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.BodyMeasureCallback;
import unnamed.ExitDialogClickListener;
import unnamed.WeiduEditToggleListener;

public class WeiduActivity extends BaseActivityR implements View.OnClickListener {

    /**
     * Static, so it is shared by all instances and outlives any one of them until onDestroy sets
     * it to null; saveResult reports to it only when it is non-null.
     */
    public static ILocalCallback<MyLines> onSaveCallback;
    /**
     * Appended to each value shown in onResume and stripped again in onClick before parsing; the
     * replace is case-sensitive, so both uses must keep this exact text.
     */
    private final String unit = "CM";
    public Gson gson = MqApplication.getInstance().gson;
    public boolean dirty = false;
    /**
     * One callback instance is given to every wheel dialog, whichever of the six rows opened it.
     */
    private DialogCallBack wheelCallback = new BodyMeasureCallback(this);
    /**
     * Current values in centimetres; 0 means not entered, which onResume shows as an empty row
     * with the pencil hint.
     */
    private float chestLine;
    private float waistLine;
    private float hipLine;
    private float armLine;
    private float thighLine;
    private float shankLine;
    private Drawable hintDrawable;
    private BottomSelectDialog saveDialog;
    /**
     * Starting values copied from the launch Intent; hasChanges compares the current fields
     * against these to decide whether anything was edited.
     */
    private float initialChestLine;
    private float initialWaistLine;
    private float initialHipLine;
    private float initialArmLine;
    private float initialThighLine;
    private float initialShankLine;
    private String userId;
    private BottomWheelDialog wheelDialog;
    /**
     * Registered on the title bar's right button in onCreate.
     */
    View.OnClickListener suggestClickListener = new WeiduEditToggleListener(this);
    private MyLines latestLine;
    private LinearLayout container;
    /**
     * Stays 0 unless the goal or the current user supplies a sex; it picks the waist ratio and the
     * knowledge page key.
     */
    private int sex = 0;
    /**
     * Pattern ".0" always prints one fraction digit and needs no integer digit, so 84.8 prints
     * "84.8" while a value below 1 such as 0.5 prints ".5".
     */
    private DecimalFormat decimalFormat = new DecimalFormat(".0");

    // Accessors used by the listener classes.
    public static float setBust(WeiduActivity activity, float value) {
        // Each setter returns the stored value so a caller can assign and use it in one
        // expression.
        activity.chestLine = value;
        return value;
    }

    /**
     * This getter and the two other title bar getters all return the same mTitleBar.
     */
    public static TitleBar getTitleBar(WeiduActivity activity) {
        return activity.mTitleBar;
    }

    public static float setWaist(WeiduActivity activity, float value) {
        activity.waistLine = value;
        return value;
    }

    public static TitleBar getTitleBarRef(WeiduActivity activity) {
        return activity.mTitleBar;
    }

    public static float getBust(WeiduActivity activity) {
        return activity.chestLine;
    }

    public static float setHip(WeiduActivity activity, float value) {
        activity.hipLine = value;
        return value;
    }

    public static float getWaist(WeiduActivity activity) {
        return activity.waistLine;
    }

    public static float setArm(WeiduActivity activity, float value) {
        activity.armLine = value;
        return value;
    }

    public static float getHip(WeiduActivity activity) {
        return activity.hipLine;
    }

    public static float setThigh(WeiduActivity activity, float value) {
        activity.thighLine = value;
        return value;
    }

    public static float getArm(WeiduActivity activity) {
        return activity.armLine;
    }

    public static float setCalf(WeiduActivity activity, float value) {
        activity.shankLine = value;
        return value;
    }

    public static float getThigh(WeiduActivity activity) {
        return activity.thighLine;
    }

    public static float getCalf(WeiduActivity activity) {
        return activity.shankLine;
    }

    public static Drawable getEmptyDrawable(WeiduActivity activity) {
        return activity.hintDrawable;
    }

    /**
     * Only fills in the result and calls the callback; it does not finish the activity, so the
     * caller decides what happens next.
     */
    public static void saveMeasurements(WeiduActivity activity) {
        activity.saveResult();
    }

    public static BottomSelectDialog getSaveDialog(WeiduActivity activity) {
        return activity.saveDialog;
    }

    public static TitleBar getTitleBarOf(WeiduActivity activity) {
        return activity.mTitleBar;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setCompoundDrawables uses the drawable's own bounds, so they must be set here or the
        // hint icon in onResume would draw with empty bounds.
        hintDrawable = getResources().getDrawable(R.drawable.editpencil);
        hintDrawable.setBounds(0, 0, hintDrawable.getMinimumWidth(),
                hintDrawable.getMinimumHeight());
        mTitleBar.setTitle("围度记录");
        mTitleBar.setRightText("建议值");
        mTitleBar.setRightBtnClickListener(suggestClickListener);

        container = (LinearLayout) findViewById(R.id.container);

        userId = MqHelper.getUserId();
        latestLine = MyLinesDB.getMyLatestLine(userId);
        MyGoal goal = GoalDB.getVisitorOrLoginGoal();

        // Sex comes from the goal first, then from the current user, and keeps the default 0 when
        // neither has one.
        if (goal != null && goal.getSex() != null) {
            sex = goal.getSex();
        } else {
            User u = MqHelper.getCurrentUser();
            if (u != null && u.getSex() != null)
                sex = u.getSex();
        }

        //建议值
        updateSuggestedValues(goal);

        // Current and initial values get the same number, so hasChanges starts false; a missing
        // extra gives 0f, which shows as an empty row.
        Intent intent = getIntent();
        if (intent != null) {
            initialChestLine = chestLine = intent.getFloatExtra("chestLine", 0.0f);
            initialWaistLine = waistLine = intent.getFloatExtra("waistLine", 0.0f);
            initialHipLine = hipLine = intent.getFloatExtra("hipLine", 0.0f);
            initialArmLine = armLine = intent.getFloatExtra("armLine", 0.0f);
            initialThighLine = thighLine = intent.getFloatExtra("thighLine", 0.0f);
            initialShankLine = shankLine = intent.getFloatExtra("shankLine", 0.0f);
        }

        // The six edit rows, the help icon and the save button all go through onClick, which
        // switches on the view id.
        findViewById(R.id.chestEdit).setOnClickListener(this);
        findViewById(R.id.waistEdit).setOnClickListener(this);
        findViewById(R.id.hipEdit).setOnClickListener(this);
        findViewById(R.id.armEdit).setOnClickListener(this);
        findViewById(R.id.thighEdit).setOnClickListener(this);
        findViewById(R.id.shankEdit).setOnClickListener(this);
        findViewById(R.id.iv_go_help).setOnClickListener(this);
        findViewById(R.id.saveBtn).setOnClickListener(this);

        // Must run in onCreate because onBackPressed calls saveDialog.isShowing without a null
        // check.
        setupSaveDialog();
    }

    private void updateSuggestedValues(MyGoal goal) {
        // With no goal or an empty height the suggestion texts keep whatever the layout holds. The
        // unit text is stripped only as "cm", "CM" or "Cm"; any other leftover text makes
        // parseFloat throw NumberFormatException.
        if (goal != null && !StringUtil.isNullOrEmpty(goal.getHeight())) {
            float _height = Float.parseFloat(goal.getHeight()
                    .replace("cm", "").replace("CM", "").replace("Cm", ""));
            // Suggestions are fixed ratios of height. For 160 cm: chest 84.8, hip 86.4, arm 25.6,
            // thigh 46.4 and shank 32.0. Waist is 59.2 when sex is 0 and 67.2 otherwise.
            // The ".0" format shows one decimal.
            float _chestLine = _height * 0.53f;
            float _waistLine = (sex == 0) ? _height * 0.37f : _height * 0.42f;
            float _hipLine = _height * 0.54f;
            float _armLine = _height * 0.16f;
            float _thighLine = _height * 0.29f;
            float _shankLine = _height * 0.20f;

            ((TextView) findViewById(R.id.chestSuggest)).setText("建议值" + decimalFormat.format(_chestLine) + "cm");
            ((TextView) findViewById(R.id.waistSuggest)).setText("建议值" + decimalFormat.format(_waistLine) + "cm");
            ((TextView) findViewById(R.id.hipSuggest)).setText("建议值" + decimalFormat.format(_hipLine) + "cm");
            ((TextView) findViewById(R.id.armSuggest)).setText("建议值" + decimalFormat.format(_armLine) + "cm");
            ((TextView) findViewById(R.id.thighSuggest)).setText("建议值" + decimalFormat.format(_thighLine) + "cm");
            ((TextView) findViewById(R.id.shankSuggest)).setText("建议值" + decimalFormat.format(_shankLine) + "cm");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_weidu_layout;
    }

    @Override
    public void onClick(View v) {
        String title;
        float cur_value;

        switch (v.getId()) {
            case R.id.saveBtn:

                // saveResult below calls setResult again with the data Intent, so the activity
                // always ends with RESULT_OK carrying all six values.
                if (hasChanges())
                    setResult(Activity.RESULT_OK);
                saveResult();
                finish();

                break;

            case R.id.chestEdit:
                title = getString(R.string.chest_circumference);
                // A row showing "84.8CM" becomes "84.8" and opens the wheel at 84.8; an empty row
                // (value 0) falls back to the default of 90.
                String chestText = ((TextView) findViewById(R.id.chestTv)).getText().toString().replace(unit, "");
                cur_value = 90;
                if (!StringUtil.isNullOrEmpty(chestText)) {
                    cur_value = Float.parseFloat(chestText);
                }

                // Chest, waist and hip wheels span 50 to 150 whole centimetres; the other rows use
                // their own ranges below.
                showWheelDialog(title, 50, 150, cur_value, wheelCallback);

                break;
            case R.id.waistEdit:
                title = getString(R.string.waist_circumference);
                String waistText = ((TextView) findViewById(R.id.waistTv)).getText().toString().replace(unit, "");
                cur_value = 80;
                if (!StringUtil.isNullOrEmpty(waistText)) {
                    cur_value = Float.parseFloat(waistText);
                }

                showWheelDialog(title, 50, 150, cur_value, wheelCallback);

                break;
            case R.id.hipEdit:
                title = getString(R.string.hip_circumference);
                String hipText = ((TextView) findViewById(R.id.hipTv)).getText().toString().replace(unit, "");
                cur_value = 90;
                if (!StringUtil.isNullOrEmpty(hipText)) {
                    cur_value = Float.parseFloat(hipText);
                }

                showWheelDialog(title, 50, 150, cur_value, wheelCallback);
                break;
            case R.id.armEdit:
                title = getString(R.string.arm_circumference);
                String armText = ((TextView) findViewById(R.id.armTv)).getText().toString().replace(unit, "");
                cur_value = 35;
                if (!StringUtil.isNullOrEmpty(armText)) {
                    cur_value = Float.parseFloat(armText);
                }

                // Arm runs 15 to 85 with a default of 35.
                showWheelDialog(title, 15, 85, cur_value, wheelCallback);
                break;
            case R.id.thighEdit:
                title = getString(R.string.thigh_circumference);
                String thighText = ((TextView) findViewById(R.id.thighTv)).getText().toString().replace(unit, "");
                cur_value = 60;
                if (!StringUtil.isNullOrEmpty(thighText)) {
                    cur_value = Float.parseFloat(thighText);
                }

                // Thigh runs 30 to 120 with a default of 60.
                showWheelDialog(title, 30, 120, cur_value, wheelCallback);
                break;
            case R.id.shankEdit:
                title = getString(R.string.shank_circumference);
                String shankText = ((TextView) findViewById(R.id.shankTv)).getText().toString().replace(unit, "");
                cur_value = 50;
                if (!StringUtil.isNullOrEmpty(shankText)) {
                    cur_value = Float.parseFloat(shankText);
                }

                // Shank runs 15 to 100 with a default of 50.
                showWheelDialog(title, 15, 100, cur_value, wheelCallback);

                break;
            case R.id.iv_go_help:
                Intent i_k = new Intent(WeiduActivity.this, KnowledgeActivity.class);
                // Only sex 1 picks "aboutLines1"; 0 and any other value pick "aboutLines0".
                if (sex == 1) {
                    i_k.putExtra("knowledge", "aboutLines1");
                } else {
                    i_k.putExtra("knowledge", "aboutLines0");
                }

                startActivity(i_k);
                break;
        }

    }

    /**
     * A new dialog is built on every call and kept in wheelDialog, replacing the reference to the
     * previous one.
     */
    private void showWheelDialog(String title, float minValue, float maxValue, float curValue, DialogCallBack callback) {
        wheelDialog = new BottomWheelDialog(WeiduActivity.this,
                2);
        wheelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (callback != null) {
            wheelDialog.setDialogCallBack(callback);
        }
        wheelDialog.setTitleText(title);
        wheelDialog.setLeftBtnText("清空");

        // The first wheel holds whole centimetres: floor of the bounds and of the current value,
        // so 84.8 selects 84.
        int min = (int) Math.floor(minValue);
        int max = (int) Math.floor(maxValue);
        int value = (int) Math.floor(curValue);
        List<WheelItem> dataList = wheelDialog.getDataList4Numeric(min, max, null);
        WheelParam firstWheel = wheelDialog.new WheelParam(dataList, false);
        wheelDialog.setFirstWheel(firstWheel);
        // 设置当前值
        int firstIndex = wheelDialog.getFirstWheelCurIndex(value);
        wheelDialog.setFirstCurIndex(firstIndex);

        int min2 = 0;
        int max2 = 9;
        // The second wheel holds the tenths digit: for 84.8, 848 minus 840 gives 8, and the cast
        // truncates any fraction left over.
        int value2 = (int) (curValue * 10 - value * 10);
        // Labels on the second wheel use "%sCM", so the unit is shown after the decimal digit; the
        // first wheel passes null for its format.
        List<WheelItem> dataList2 = wheelDialog.getDataList4Numeric(min2, max2, "%sCM");
        WheelParam secondWheel = wheelDialog.new WheelParam(dataList2, false);
        wheelDialog.setSecondWheel(secondWheel);
        // 设置当前值
        int secondIndex = wheelDialog.getSecondWheelCurIndex(value2);
        wheelDialog.setSecondCurIndex(secondIndex);

        wheelDialog.setTvBetweenWheelVisiable(true);
        wheelDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the save button and the six rows always reflect the current
        // fields.
        checkSaveState();

        // A float joined to the unit prints as "84.8CM", or "90.0CM" for a whole number, which
        // onClick can strip and parse back. Zero or negative values clear the text and show the
        // pencil hint instead.
        if (chestLine > 0f) {
            ((TextView) findViewById(R.id.chestTv)).setText(chestLine
                    + unit);
            ((TextView) findViewById(R.id.chestTv)).setCompoundDrawables(null,
                    null, null, null);

        } else {

            ((TextView) findViewById(R.id.chestTv)).setText("");
            ((TextView) findViewById(R.id.chestTv)).setCompoundDrawables(
                    hintDrawable, null, null, null);
        }

        if (waistLine > 0f) {
            ((TextView) findViewById(R.id.waistTv)).setText(waistLine
                    + unit);
            ((TextView) findViewById(R.id.waistTv)).setCompoundDrawables(null,
                    null, null, null);

        } else {

            ((TextView) findViewById(R.id.waistTv)).setText("");
            ((TextView) findViewById(R.id.waistTv)).setCompoundDrawables(
                    hintDrawable, null, null, null);
        }

        if (hipLine > 0f) {
            ((TextView) findViewById(R.id.hipTv)).setText(hipLine
                    + unit);
            ((TextView) findViewById(R.id.hipTv)).setCompoundDrawables(
                    null, null, null, null);

        } else {

            ((TextView) findViewById(R.id.hipTv)).setText("");
            ((TextView) findViewById(R.id.hipTv)).setCompoundDrawables(
                    hintDrawable, null, null, null);
        }

        if (armLine > 0f) {
            ((TextView) findViewById(R.id.armTv)).setText(armLine
                    + unit);
            ((TextView) findViewById(R.id.armTv)).setCompoundDrawables(null,
                    null, null, null);

        } else {

            ((TextView) findViewById(R.id.armTv)).setText("");
            ((TextView) findViewById(R.id.armTv)).setCompoundDrawables(
                    hintDrawable, null, null, null);
        }

        if (thighLine > 0f) {
            ((TextView) findViewById(R.id.thighTv)).setText(thighLine
                    + unit);
            ((TextView) findViewById(R.id.thighTv)).setCompoundDrawables(null,
                    null, null, null);

        } else {

            ((TextView) findViewById(R.id.thighTv)).setText("");
            ((TextView) findViewById(R.id.thighTv)).setCompoundDrawables(
                    hintDrawable, null, null, null);
        }

        if (shankLine > 0f) {
            ((TextView) findViewById(R.id.shankTv)).setText(shankLine
                    + unit);
            ((TextView) findViewById(R.id.shankTv)).setCompoundDrawables(null,
                    null, null, null);

        } else {

            ((TextView) findViewById(R.id.shankTv)).setText("");
            ((TextView) findViewById(R.id.shankTv)).setCompoundDrawables(
                    hintDrawable, null, null, null);
        }

    }

    /**
     * The save button is enabled exactly when hasChanges reports an edit.
     */
    public void checkSaveState() {

        if (hasChanges())
            findViewById(R.id.saveBtn).setEnabled(true);
        else
            findViewById(R.id.saveBtn).setEnabled(false);
    }

    /**
     * Exact float comparison: a value changed and then set back to its starting number counts as
     * unchanged.
     */
    private boolean hasChanges() {

        return (chestLine != initialChestLine || waistLine != initialWaistLine
                || hipLine != initialHipLine || armLine != initialArmLine
                || thighLine != initialThighLine || shankLine != initialShankLine) ? true
                : false;
    }

    /**
     * Two options plus a title; ExitDialogClickListener receives this activity and reaches back
     * through the static accessors.
     */
    private void setupSaveDialog() {
        String[] provinceData = new String[]{"保存(￣3￣)", "不保存(→_→)"};
        saveDialog = new BottomSelectDialog(mContext, provinceData,
                new ExitDialogClickListener(this));
        saveDialog.setTitle("不保存下记录么？o(>﹏<)o");
    }

    /**
     * Uses the same extra keys that onCreate reads, so the result Intent has the same shape as the
     * launch Intent. The callback gets a new MyLines with only the six circumference values set.
     */
    private void saveResult() {
        Intent intent = new Intent();
        intent.putExtra("chestLine", chestLine);
        intent.putExtra("waistLine", waistLine);
        intent.putExtra("hipLine", hipLine);
        intent.putExtra("armLine", armLine);
        intent.putExtra("thighLine", thighLine);
        intent.putExtra("shankLine", shankLine);
        if (onSaveCallback != null) {
            MyLines line = new MyLines();
            line.setChestLine(chestLine);
            line.setWaistLine(waistLine);
            line.setHipLine(hipLine);
            line.setArmLine(armLine);
            line.setThighLine(thighLine);
            line.setShankLine(shankLine);
            onSaveCallback.onSucceed(line);
        }
        setResult(Activity.RESULT_OK, intent);

    }

    @Override
    public void onBackPressed() {

        // With unsaved edits the first back press shows the save dialog and sets RESULT_OK without
        // data; if the dialog is already showing, the activity finishes without calling
        // saveResult.
        if (hasChanges()) {
            setResult(Activity.RESULT_OK);

            if (!saveDialog.isShowing())
                saveDialog.show();
            else
                finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the static reference so it does not outlive this activity; a later instance sees
        // null unless it is set again.
        onSaveCallback = null;
    }
}
