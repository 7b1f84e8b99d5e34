/*
 * Lets the user edit the body data behind their weight goal: sex, birthday, height, start and goal
 * weight, weekly loss target and activity intensity. onResume loads the stored goal into savedGoal
 * and clones it into currentGoal as the working copy, and renderGoal fills each menu row from it.
 * Each row opens a bottom wheel or date dialog whose callback objects are given this activity.
 * isSameGoal compares currentGoal with savedGoal field by field, and the result decides whether
 * save is enabled and whether leaving asks for confirmation. If no goal is stored, the user is
 * sent to SexAgeSettingActivity instead and this page finishes.
 */
package com.garbera.mq.view.activity.goal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.fragment.tools.WheelFragment;
import com.garbera.mq.widget.MqButton;
import com.garbera.mq.widget.MqMenuBar;
import com.garbera.mq.widget.dialog.BottomDateWheelDialog;
import com.garbera.mq.widget.dialog.BottomExplainWheelDialog;
import com.garbera.mq.widget.dialog.BottomExplainWheelDialog.WheelItem;
import com.garbera.mq.widget.dialog.BottomExplainWheelDialog.WheelParam;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.dialog.MqDialogNew;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import unnamed.BodyInfoClickListener;
import unnamed.BodyInfoDismissListener;
import unnamed.BodyInfoDialogDismissListener;
import unnamed.BodyInfoExitListener;
import unnamed.BodyInfoWheelCallback;
import unnamed.BodyInfoWheelChangeListener;
import unnamed.BodyInfoBirthdayCallback;

public class BodyInfoActivity extends GoalBaseActivity implements WheelFragment.OnButtonClick{

    private MqMenuBar startWeightBar;//初始体重
    private MqMenuBar goalWeightBar;//目标体重
    private MqMenuBar degreeBar;//每周目标
    private MqMenuBar sexBar;//性别
    private MqMenuBar birthdayBar;//生日
    private MqMenuBar heightBar;//身高
    private MqMenuBar activityBar;//活动强度

    private FrameLayout contentLayout3;
    private MqButton saveButton;

    /**
     * savedGoal is the comparison baseline; currentGoal is normally savedGoal.clone() from
     * onResume, so edits go to the copy while the baseline is what isSameGoal compares against.
     */
    private MyGoal savedGoal;//从数据库获取的最新goal
    private MyGoal currentGoal;//当前用户设定的goal
    public MqDialog dialog;
    public MqDialog dialog1;
    private MqDialogNew tipDialog;

    /**
     * Bound only when the activity-intensity wheel opens in showOptionWheel, so
     * highlightActivityLabel must not run before that wheel has been shown.
     */
    TextView lightLabel;
    TextView mediumLabel;
    TextView heavyLabel;

    private int sex;//0--女，1--男
    private String height;//单位是cm
    private String startWeight;//初始体重，单位是kg
    private String goalWeight;//目标体重，单位是kg
    private int degree;//1--每周减轻0.2kg，2--每周减轻0.5kg，3--每周减轻0.8kg
    private int activityIntensity;//活动强度 1--轻体力，2--中体力，3--重体力
    private String birthday;//生日
    private int days;

    private String pendingValue;

    /**
     * Public static forwarders give code outside the class that holds the activity access to its
     * private methods and fields; each one only delegates to the instance member or reads or
     * writes it.
     */
    public static boolean isSameGoal(BodyInfoActivity activity, MyGoal newGoal, MyGoal oldGoal) {
        return activity.isSameGoal(newGoal, oldGoal);
    }

    public static void setCurrentGoal(BodyInfoActivity activity, MyGoal goal) {
        activity.currentGoal = goal;
    }

    public static void confirmExit(BodyInfoActivity activity) {
        activity.confirmExit();
    }

    public static void highlightActivityLabel(BodyInfoActivity activity, int value) {
        activity.highlightActivityLabel(value);
    }

    public static void renderGoal(BodyInfoActivity activity, MyGoal goal) {
        activity.renderGoal(goal);
    }

    public static void showBirthdayPicker(BodyInfoActivity activity) {
        activity.showBirthdayPicker();
    }

    public static void showOptionWheel(BodyInfoActivity activity, int who) {
        activity.showOptionWheel(who);
    }

    public static void showWeightWheel(BodyInfoActivity activity, int who) {
        activity.showWeightWheel(who);
    }

    public static void updateSaveButton(BodyInfoActivity activity) {
        activity.updateSaveButton();
    }

    public static MyGoal getCurrentGoal(BodyInfoActivity activity) {
        return activity.currentGoal;
    }

    public static MqButton getSaveButton(BodyInfoActivity activity) {
        return activity.saveButton;
    }

    public static MyGoal getSavedGoal(BodyInfoActivity activity) {
        return activity.savedGoal;
    }

    public static MqDialogNew getTipDialog(BodyInfoActivity activity) {
        return activity.tipDialog;
    }

    public static void setPendingValue(BodyInfoActivity activity, String value) {
        activity.pendingValue = value;
    }

    public static void setSavedGoal(BodyInfoActivity activity, MyGoal value) {
        activity.savedGoal = value;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bodyinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setTitle("身体数据");
        // Opening this page clears the ISBODYINFONEW preference flag.
        PrefManager.getInstance().setBoolean("ISBODYINFONEW", false);
        // The title-bar back button and the system back key (onBackPressed) both go through
        // confirmExit, so unsaved edits raise the same prompt either way.
        mTitleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
        contentLayout3 = (FrameLayout) findViewById(R.id.gca_content3);
        startWeightBar = (MqMenuBar) findViewById(R.id.body_info_startWeight);
        goalWeightBar = (MqMenuBar) findViewById(R.id.body_info_goalWeight);
        degreeBar = (MqMenuBar) findViewById(R.id.body_info_degree);
        sexBar = (MqMenuBar) findViewById(R.id.body_info_sex);
        birthdayBar = (MqMenuBar) findViewById(R.id.body_info_birthday);
        heightBar = (MqMenuBar) findViewById(R.id.body_info_height);
        activityBar = (MqMenuBar) findViewById(R.id.body_info_activqty);

        // The selector passed in picks the row: showWeightWheel takes 0 start weight, 1 goal
        // weight, 2 height; showOptionWheel takes 0 weekly target, 1 sex, 2 activity intensity.
        startWeightBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeightWheel(0);
            }
        });
        goalWeightBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeightWheel(1);
            }
        });
        degreeBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionWheel(0);
            }
        });
        sexBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionWheel(1);
            }
        });
        birthdayBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayPicker();
            }
        });
        heightBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeightWheel(2);
            }
        });
        activityBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionWheel(2);
            }
        });

        saveButton = (MqButton) findViewById(R.id.body_info_save_button);
        // Save asks for confirmation, then stores the edited goal and re-plans it.
        saveButton.setOnClickListener(new BodyInfoClickListener(this, 8));
        // Save starts disabled; updateSaveButton enables it only once currentGoal no longer
        // matches savedGoal.
        saveButton.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The goal is re-read on every resume, and currentGoal is re-cloned from it, so the
        // baseline is the latest stored goal and any working-copy edits from before the pause are
        // replaced.
        savedGoal = GoalDB.getVisitorOrLoginGoal();
        if (savedGoal == null) {
            Intent intent = new Intent(this, SexAgeSettingActivity.class);
            startActivity(intent);
            finish();
        } else {
            try {
                currentGoal = (MyGoal) savedGoal.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // renderGoal also fills the startWeight, goalWeight and degree fields that the
            // first-use tip below reads.
            renderGoal(currentGoal);
        }

        // The preference defaults to true and is set to false before the tip is built, so the tip
        // appears at most once per install even if the user leaves without dismissing it.
        if(savedGoal != null && PrefManager.getInstance().get().getBoolean("first_use_bodyinfoactivity", true)){
            PrefManager.getInstance().setBoolean("first_use_bodyinfoactivity", false);
            //初始体重和目标体重一致的时候，就不弹框提示了
            if(!startWeight.equals(goalWeight)) {
                tipDialog = new MqDialogNew(this, new BodyInfoDismissListener(this));
                //1--每周减轻0.2kg，2--每周减轻0.5kg，3--每周减轻0.8kg
                if(degree < 2){
                    tipDialog.setMessage("根据你的身体数据，悦享帮你设定了更直观的目标：每周减轻0.2kg");
                }else if(degree == 2) {
                    tipDialog.setMessage("根据你的身体数据，悦享帮你设定了更直观的目标：每周减轻0.5kg");
                }else if(degree > 2) {
                    tipDialog.setMessage("根据你的身体数据，悦享帮你设定了更直观的目标：每周减轻0.8kg");
                }
                tipDialog.setTitle("小提示");
                tipDialog.setButtonText("我知道了");
                tipDialog.show();
            }
        }
    }

    /**
     * Null Integer getters leave the matching primitive field at its previous value (0 on first
     * use), while the String fields are copied even when null; each menu row is then refreshed
     * from these fields, not from goal directly.
     */
    private void renderGoal(MyGoal goal) {
        if (goal != null) {
            if (goal.getSex() != null) {
                sex = goal.getSex();
            }
            height = goal.getHeight();
            startWeight = goal.getStartWeight();
            goalWeight = goal.getGoalWeight();
            if (goal.getDegree() != null) {
                degree = goal.getDegree();
            }
            if (goal.getActivyIntensity() != null) {
                activityIntensity = goal.getActivyIntensity();
            }
            birthday = goal.getBirthday();
            if (goal.getDays() != null) {
                days = goal.getDays();
            }
        }

        // Any sex code other than 1, including the default 0, is shown as female.
        String sexDesc = sex == 1 ? "男" : "女";
        sexBar.setMenuDescp(sexDesc);

        if (height != null) {
            heightBar.setMenuDescp(height);
        }

        if (startWeight != null) {
            startWeightBar.setMenuDescp(startWeight);
        }
        if (goalWeight != null) {
            goalWeightBar.setMenuDescp(goalWeight);
        }

        if (birthday != null) {
            // Stored birthdays may carry a time part, so only the first ten characters are kept:
            // "1990-06-15 08:00:00" becomes "1990-06-15", shown as "1990年06月15日". If parsing fails
            // the row keeps its old text.
            if (birthday.trim().length() > 10) {
                birthday = birthday.substring(0, 10);
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = null;
            try {
                d = sdf.parse(birthday);
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
                String birthdayBarDescp = sdf2.format(d);
                birthdayBar.setMenuDescp(birthdayBarDescp);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Code 1 and any unknown degree value fall back to the 0.2kg text.
        String degreeDesc = "每周减轻0.2kg";
        if (degree == 2) {
            degreeDesc = "每周减轻0.5kg";
        } else if (degree == 3) {
            degreeDesc = "每周减轻0.8kg";
        }
        float goalWeightF = 0;
        if (goalWeight != null) {
            // The "Kg" suffix is stripped and written back into the field, so "60.0Kg" becomes
            // "60.0" both for the numeric comparison here and for the equals check in onResume.
            goalWeight = goalWeight.replace("Kg", "");
            goalWeightF = Float.parseFloat(goalWeight);
        }
        float startWeightF = 0;
        if (startWeight != null) {
            startWeight = startWeight.replace("Kg", "");
            startWeightF = Float.parseFloat(startWeight);
        }
        // A goal weight equal to or above the start weight means no weekly loss, so the target row
        // is hidden. A goal strictly above the start, such as 65 against 60, also blanks the goal
        // text and disables save. When both are null, both sides are 0 and the row is hidden.
        if (goalWeightF >= startWeightF) {
            degreeBar.setVisibility(View.GONE);
            if(goalWeightF > startWeightF) {
                goalWeightBar.setMenuDescp("-- --");
                saveButton.setEnabled(false);
            }
        } else {
            degreeBar.setMenuDescp(degreeDesc);
            degreeBar.setVisibility(View.VISIBLE);
        }

        // Intensity code 1, or any value other than 2 or 3, shows as light.
        String activyIntensityDesc = "轻体力";
        if (activityIntensity == 2) {
            activyIntensityDesc = "中体力";
        } else if (activityIntensity == 3) {
            activyIntensityDesc = "重体力";
        }
        activityBar.setMenuDescp(activyIntensityDesc);
    }

    /**
     * The WheelFragment button interface is implemented but does nothing here; wheel results
     * arrive through wheelCallBack instead.
     */
    @Override
    public void onButtonClick(View v, String value, String unit) {
    }

    /**
     * Called after an edit so that save is enabled exactly when the working copy differs from the
     * stored goal.
     */
    private void updateSaveButton() {
        boolean isSameGoal = this.isSameGoal(currentGoal, savedGoal);
        if (!isSameGoal) {
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }

    /**
     * With no changes the page closes at once. Otherwise a two-button dialog asks before
     * discarding, and its dismiss and exit listeners are given this activity.
     */
    private void confirmExit() {
        boolean isSameGoal = this.isSameGoal(currentGoal, savedGoal);
        if (!isSameGoal) {
            dialog = new MqDialog(this, new BodyInfoDialogDismissListener(this), new BodyInfoExitListener(this));
            dialog.setTitle("放弃编辑身体数据?");
            dialog.setMessage("放弃后不保存修改的数据哦");
            dialog.setLeftButtonText("否");
            dialog.setRightButtonText("是");
            dialog.show();
        } else {
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child screen that returns RESULT_OK closes this page as well, whatever the request
        // code.
        LogUtils.LOGI("DevTag", ">>>---->>:" + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Compares two goals one field at a time and returns false at the first difference. A field
     * that is null on both sides counts as equal, and null on only one side counts as different.
     * Integer fields are compared with intValue(), so boxed values that are equal but are
     * different objects still match.
     */
    private boolean isSameGoal(MyGoal newGoal, MyGoal oldGoal) {
        if (newGoal == null && oldGoal == null) {
            return true;
        } else if (newGoal == null || oldGoal == null) {
            return false;
        }

        // An empty branch means both user ids are null, which counts as a match, and checking
        // falls through to the next field.
        if (newGoal.getUserId() == null && oldGoal.getUserId() == null) {
        } else if (newGoal.getUserId() == null || oldGoal.getUserId() == null || !newGoal.getUserId().equals(oldGoal.getUserId())) {
            return false;
        }

        // Weights and height are compared as raw strings, so "60.0" and "60.0Kg" count as
        // different values.
        if (newGoal.getStartWeight() == null && oldGoal.getStartWeight() == null) {

        } else if (newGoal.getStartWeight() == null || oldGoal.getStartWeight() == null || !(newGoal.getStartWeight().equals(oldGoal.getStartWeight()))) {
            return false;
        }

        if (newGoal.getGoalWeight() == null && oldGoal.getGoalWeight() == null) {

        } else if (newGoal.getGoalWeight() == null || oldGoal.getGoalWeight() == null || !(newGoal.getGoalWeight().equals(oldGoal.getGoalWeight()))) {
            return false;
        }

        if (newGoal.getBirthday() == null && oldGoal.getBirthday() == null) {

        } else if (newGoal.getBirthday() == null || oldGoal.getBirthday() == null) {
            return false;
        } else {
            // Birthdays are compared as parsed dates, not as text. parse(String) ignores trailing
            // characters, so "1990-06-15" and "1990-06-15 08:00:00" are equal; an unparseable
            // birthday on either side counts as a change.
            long ms = 0;
            long oldMs = 0;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                ms = simpleDateFormat.parse(newGoal.getBirthday()).getTime();
                oldMs = simpleDateFormat.parse(oldGoal.getBirthday()).getTime();
            } catch (ParseException e) {
                return false;
            }
            if (ms != oldMs) {
                return false;
            }
        }

        if (newGoal.getHeight() == null && oldGoal.getHeight() == null) {

        } else if (newGoal.getHeight() == null || oldGoal.getHeight() == null || !(newGoal.getHeight().equals(oldGoal.getHeight()))) {
            return false;
        }

        // The start, end and update timestamps take part in the comparison, so a goal with only
        // its updated_at changed still counts as edited.
        if (newGoal.getStart_at() == null && oldGoal.getStart_at() == null) {

        } else if (newGoal.getStart_at() == null || oldGoal.getStart_at() == null || !(newGoal.getStart_at().equals(oldGoal.getStart_at()))) {
            return false;
        }

        if (newGoal.getEnd_at() == null && oldGoal.getEnd_at() == null) {

        } else if (newGoal.getEnd_at() == null || oldGoal.getEnd_at() == null || !(newGoal.getEnd_at().equals(oldGoal.getEnd_at()))) {
            return false;
        }

        if (newGoal.getUpdated_at() == null && oldGoal.getUpdated_at() == null) {

        } else if (newGoal.getUpdated_at() == null || oldGoal.getUpdated_at() == null || !(newGoal.getUpdated_at().equals(oldGoal.getUpdated_at()))) {
            return false;
        }

        if (newGoal.getActivyIntensity() == null && oldGoal.getActivyIntensity() == null) {

        } else if (newGoal.getActivyIntensity() == null || oldGoal.getActivyIntensity() == null || newGoal.getActivyIntensity().intValue() != oldGoal.getActivyIntensity().intValue()) {
            return false;
        }

        if (newGoal.getBase() == null && oldGoal.getBase() == null) {

        } else if (newGoal.getBase() == null || oldGoal.getBase() == null || newGoal.getBase().intValue() != oldGoal.getBase().intValue()) {
            return false;
        }

        if (newGoal.getStatus() == null && oldGoal.getStatus() == null) {

        } else if (newGoal.getStatus() == null || oldGoal.getStatus() == null || newGoal.getStatus().intValue() != oldGoal.getStatus().intValue()) {
            return false;
        }

        if (newGoal.getConsumePerDay() == null && oldGoal.getConsumePerDay() == null) {

        } else if (newGoal.getConsumePerDay() == null || oldGoal.getConsumePerDay() == null || newGoal.getConsumePerDay().intValue() != oldGoal.getConsumePerDay().intValue()) {
            return false;
        }

        if (newGoal.getDays() == null && oldGoal.getDays() == null) {

        } else if (newGoal.getDays() == null || oldGoal.getDays() == null || newGoal.getDays().intValue() != oldGoal.getDays().intValue()) {
            return false;
        }

        if (newGoal.getDegree() == null && oldGoal.getDegree() == null) {

        } else if (newGoal.getDegree() == null || oldGoal.getDegree() == null || newGoal.getDegree().intValue() != oldGoal.getDegree().intValue()) {
            return false;
        }

        if (newGoal.getIntakePerDay() == null && oldGoal.getIntakePerDay() == null) {

        } else if (newGoal.getIntakePerDay() == null || oldGoal.getIntakePerDay() == null || newGoal.getIntakePerDay().intValue() != oldGoal.getIntakePerDay().intValue()) {
            return false;
        }

        if (newGoal.getSex() == null && oldGoal.getSex() == null) {

        } else if (newGoal.getSex() == null || oldGoal.getSex() == null || newGoal.getSex().intValue() != oldGoal.getSex().intValue()) {
            return false;
        }
        return true;
    }

    /**
     * One callback is shared by every weight, height and option wheel; it is created during field
     * initialisation with this activity.
     */
    BottomExplainWheelDialog.DialogCallBack wheelCallBack = new BodyInfoWheelCallback(this);

    /**
     * Opens a two-wheel picker for start weight, goal weight or height. The value is read from
     * currentGoal and split into an integer wheel and a tenths wheel.
     */
    private void showWeightWheel(int who) {
        String weight = null;
        if (who == 0) {
            weight = currentGoal.getStartWeight();
        } else if (who == 1) {
            weight = currentGoal.getGoalWeight();
        } else {
            weight = currentGoal.getHeight();
        }
        int maxWeight = 230;
        int minWeight = 30;
        String secondWeightStr = "%sKg";
        // Height uses a 50–249 CM range and weights a 30–230 Kg range; an empty value defaults by
        // sex, for example 160.0 for female height or 60.0 for male weight.
        if (who >= 2) {
            if ("".equals(weight)) {
                if (sex == 0) {
                    weight = "160.0CM";
                } else {
                    weight = "170.0CM";
                }
            }
            maxWeight = 249;
            minWeight = 50;
            secondWeightStr = "%sCM";
        } else {
            if ("".equals(weight)) {
                if (sex == 0) {
                    weight = "45.0";
                } else {
                    weight = "60.0";
                }
            }
        }
        if (weight != null && weight.contains("Kg")) {
            weight = weight.replace("Kg", "");
        }
        if (weight != null && weight.contains("CM")) {
            weight = weight.replace("CM", "");
        }
        float weightF = Float.parseFloat(weight);
        // The value is split into its whole part and its first decimal, for example "62.5Kg" gives
        // 62.5, so fristIndex = 62 and m = (int)(625 - 620) = 5.
        int fristIndex = (int) Math.floor(weightF);
        int m = (int) (weightF * 10 - fristIndex * 10);
        BottomExplainWheelDialog dialog = new BottomExplainWheelDialog(this, 2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (wheelCallBack != null) {
            dialog.setDialogCallBack(wheelCallBack);
        }

        if (who == 0) {
            dialog.setTitleText("初始体重");
        } else if (who == 1) {
            dialog.setTitleText("目标体重");
            //根据身高计算出最佳体重：（身高的平方）*(0.0001)*22
            String heightStr = currentGoal.getHeight();
            if ("".equals(heightStr)) {
                heightStr = sex == 0 ? "160.0CM" : "170.0CM";
            }
            if (heightStr != null) {
                heightStr = heightStr.replace("CM", "");
                float idealHeight = Float.parseFloat(heightStr);
                float bmi = 22.0f;
                // Example: a height of 170 gives 170 × 170 × 0.0001 × 22 ≈ 63.58, which
                // ROUND_FLOOR at one decimal turns into 63.5 Kg.
                float idealWeightFloat = idealHeight * idealHeight * 0.0001f * bmi * 1.0f;
                BigDecimal idealWeightBD = new BigDecimal(idealWeightFloat);
                idealWeightBD = idealWeightBD.setScale(1, BigDecimal.ROUND_FLOOR);
                idealWeightFloat = idealWeightBD.floatValue();
                float currentWeightF = Float.parseFloat(currentGoal.getStartWeight().replace("Kg", ""));
                String ts = null;
                // If the ideal weight is above the current start weight, the user is told to keep
                // their weight; if it is equal or lower, the ideal figure is shown.
                if (idealWeightFloat > currentWeightF) {
                    ts = "最佳体重:身材很好哦!建议保持当前体重。";
                } else {
                    ts = "最佳体重:根据身高体重,最佳体重为" + idealWeightFloat + "Kg";
                }
                if (ts != null) {
                    dialog.setContent(ts);
                }
            }

        } else {
            dialog.setTitleText("身高");
        }

        // The first wheel lists whole numbers from minWeight to maxWeight, and the dialog turns
        // the integer part into the selected index. The second wheel lists 0–9 with the unit
        // pattern from secondWeightStr.
        List<WheelItem> fristList = dialog.getDataList4Numeric(minWeight, maxWeight, null);
        dialog.setFirstWheel(dialog.new WheelParam(fristList, false));
        int firstCheckedIndex = dialog.getFirstWheelCurIndex(fristIndex);
        dialog.setFirstCurIndex(firstCheckedIndex);

        List<WheelItem> secondList = dialog.getDataList4Numeric(0, 9, secondWeightStr);
        dialog.setSecondWheel(dialog.new WheelParam(secondList, false));
        int secondCheckedIndex = dialog.getSecondWheelCurIndex(m);
        dialog.setSecondCurIndex(secondCheckedIndex);

        dialog.setTvBetweenWheelVisiable(true);
        dialog.show();
    }

    /**
     * Opens a single-wheel picker for the weekly target, sex or activity intensity. Each item's
     * third argument matches the stored codes: 1–3 for target and intensity, 0/1 for sex.
     */
    private void showOptionWheel(int who) {
        BottomExplainWheelDialog dialog = new BottomExplainWheelDialog(this, 1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int firstSelectIndex;
        if (wheelCallBack != null) {
            dialog.setDialogCallBack(wheelCallBack);
        }
        List<WheelItem> wheelItems = new ArrayList();
        if (who == 0) {
            dialog.setTitleText("每周目标");
            WheelItem wheelItem = dialog.new WheelItem(0, "每周减轻0.2kg", 1);
            wheelItems.add(wheelItem);
            wheelItem = dialog.new WheelItem(1, "每周减轻0.5kg", 2);
            wheelItems.add(wheelItem);
            wheelItem = dialog.new WheelItem(2, "每周减轻0.8kg", 3);
            wheelItems.add(wheelItem);
            // firstSelectIndex holds the stored code, not a list position; getFirstWheelCurIndex
            // turns it into the wheel index.
            firstSelectIndex = currentGoal.getDegree();
        } else if (who == 1) {
            dialog.setTitleText("性别");
            WheelItem wheelItem = dialog.new WheelItem(0, "女", 0);
            wheelItems.add(wheelItem);
            wheelItem = dialog.new WheelItem(1, "男", 1);
            wheelItems.add(wheelItem);
            // If the goal has no sex set, the activity's sex field (default 0) is used as the
            // starting selection.
            firstSelectIndex = currentGoal.getSex() != null ? currentGoal.getSex() : sex;
        } else {
            dialog.setTitleText("日常活动强度");
            WheelItem wheelItem = dialog.new WheelItem(0, "轻体力", 1);
            wheelItems.add(wheelItem);
            wheelItem = dialog.new WheelItem(1, "中体力", 2);
            wheelItems.add(wheelItem);
            wheelItem = dialog.new WheelItem(2, "重体力", 3);
            wheelItems.add(wheelItem);
            firstSelectIndex = currentGoal.getActivyIntensity();

            // The intensity wheel also shows an explanation layout, and its three labels are bound
            // again each time it opens. The stored value is highlighted first, and the change
            // listener (given this activity) handles later scrolling.
            View layoutView = getLayoutInflater().inflate(R.layout.goal_activyintensity_layout, null);
            RelativeLayout rl = (RelativeLayout) layoutView.findViewById(R.id.gbs_light_layout);
            lightLabel = (TextView) layoutView.findViewById(R.id.gbs_light_label);
            mediumLabel = (TextView) layoutView.findViewById(R.id.gbs_medium_label);
            heavyLabel = (TextView) layoutView.findViewById(R.id.gbs_heavy_label);
            dialog.setContent(rl);
            highlightActivityLabel(firstSelectIndex);

            dialog.setDialogWheelChangeCallBack(new BodyInfoWheelChangeListener(this));
        }
        dialog.setFirstWheel(dialog.new WheelParam(wheelItems, false));
        int firstCheckedIndex = dialog.getFirstWheelCurIndex(firstSelectIndex);
        dialog.setFirstCurIndex(firstCheckedIndex);

        dialog.setTvBetweenWheelVisiable(false);
        dialog.show();
    }


    /**
     * Resets all three labels to gray, then colours the one that matches code 1, 2 or 3 orange;
     * any other value leaves all of them gray.
     */
    private void highlightActivityLabel(int value) {
        lightLabel.setTextColor(getResources().getColor(R.color.gray_9b));
        mediumLabel.setTextColor(getResources().getColor(R.color.gray_9b));
        heavyLabel.setTextColor(getResources().getColor(R.color.gray_9b));
        switch (value) {
            case 1:
                lightLabel.setTextColor(getResources().getColor(R.color.orange_c9));
                break;
            case 2:
                mediumLabel.setTextColor(getResources().getColor(R.color.orange_c9));
                break;
            case 3:
                heavyLabel.setTextColor(getResources().getColor(R.color.orange_c9));
                break;
            default:
                break;
        }
    }

    private void showBirthdayPicker() {
        BottomDateWheelDialog dateWheelDialog = new BottomDateWheelDialog(this);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Only the "yyyy-MM-dd" prefix is used to seed the date wheel.
        String birthdayStr = currentGoal.getBirthday().substring(0, 10);
        Date birthdayDate = null;
        try {
            birthdayDate = simpleDateFormat.parse(birthdayStr);
        } catch (Exception e) {
            // If parsing fails, the wheel starts at a fixed date; Calendar months are zero-based,
            // so month 5 gives 15 June 1990.
            Calendar c = Calendar.getInstance();
            c.set(1990, 5, 15);
            birthdayDate = c.getTime();
        }

        dateWheelDialog.setCurrentDate(birthdayDate);
        // The picked date is handed to a callback object that is given this activity.
        dateWheelDialog.setDialogCallBack(new BodyInfoBirthdayCallback(this));
        dateWheelDialog.setTitleText("生日");
        dateWheelDialog.show();

    }

}
