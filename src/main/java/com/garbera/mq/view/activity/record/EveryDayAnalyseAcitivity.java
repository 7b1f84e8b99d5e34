/*
 * Shows one day's diet and exercise analysis and lets the user share it as an image. The day
 * arrives as a "yyyy-MM-dd" intent extra and is parsed in onCreate. loadRecords then sums meal and
 * sport calories against the user's or visitor's goal and writes status tags into TextViews.
 * updateSummary reads those tag texts back to build the food and sport summaries, the score and
 * the predicted weight change, so it must run after loadRecords. Helper classes in another package
 * reach the private state through the static accessors, size the calorie bars through setBarWidth
 * and trigger sharing through toShare.
 */
package com.garbera.mq.view.activity.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.ViewToImageUtil;
import com.garbera.mq.view.activity.pemometer.PedometerManage;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.TitleBar;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.DayAnalyseKnowledgeClickListener;
import unnamed.DayAnalyseLayoutListener;
import unnamed.DayAnalyseShareClickListener;
import unnamed.AnalyseShareBitmapTask;

public class EveryDayAnalyseAcitivity extends BaseActivityR {
    private final String unitKcal = "千卡";
    private final String noRecordText = "未记录";
    /**
     * Holds the same text as noRecordText.
     */
    private final String noRecordLabel = "未记录";
    /**
     * Width in pixels given to a bar whose calorie value is zero or negative, so an empty meal
     * still shows a sliver.
     */
    private final int defaultBarWidth = 5;
    private MyGoal goal;
    private String url = "";
    private Date date;
    private ImageView avatarView;
    private TextView nicknameText;
    private TextView dateText;
    private TextView scoreText;
    private TextView foodSummaryText;
    private TextView sportSummaryText;
    private TextView predictTitleText;
    private TextView detailLinkText;
    private TextView predictValueText;
    private TextView extraText;
    private TextView sportLinkText;
    private TextView foodLinkText;
    private TextView sportCaloryText;
    private TextView sportTagText;
    private TextView totalCaloryText;
    private TextView allFoodTagText;
    private View breakfastBar;
    private View breakfastBarBg;
    private View lunchBar;
    private View lunchBarBg;
    private View dinnerBar;
    private View dinnerBarBg;
    private View snackBar;
    private TextView breakfastCaloryText;
    private TextView breakfastPlanText;
    private TextView breakfastTagText;
    private TextView lunchCaloryText;
    private TextView lunchPlanText;
    private TextView lunchTagText;
    private TextView dinnerCaloryText;
    private TextView snackPlanText;
    private TextView dinnerTagText;
    private TextView snackCaloryText;
    private TextView snackTagText;
    private View barContainer;
    private LinearLayout headerLayout;
    private LinearLayout extraLayout;
    private LinearLayout foodDetailLayout;
    private LinearLayout rootLayout;
    private int planIntake;
    private int planConsume;
    private int breakfastCalory;
    private int lunchCalory;
    private int dinnerCalory;
    private int snackCalory;
    private int sportCalory;
    private int totalCalory;
    private int score;
    /**
     * Starting value of 1 marks the width as not yet measured; setBarWidth replaces it with
     * barContainer's width once that width is greater than 1.
     */
    private int barMaxWidth = 1;
    /**
     * Holds the grams from AnalyseHelper, rounded to one decimal in updateSummary; a negative
     * value means weight lost.
     */
    private float predictLost;
    private File shareFile;

    // Accessors used by the listener and share task classes
    public static LinearLayout getRootLayout(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.rootLayout;
    }

    public static File setShareFile(EveryDayAnalyseAcitivity acitivity, File shareFile) {
        acitivity.shareFile = shareFile;
        return shareFile;
    }

    public static String setUrl(EveryDayAnalyseAcitivity acitivity, String url) {
        acitivity.url = url;
        return url;
    }

    public static void updateBarWidth(EveryDayAnalyseAcitivity acitivity, View view, int value) {
        acitivity.setBarWidth(view, value);
    }

    public static View getBreakfastBar(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.breakfastBar;
    }

    public static int getBreakfastCalory(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.breakfastCalory;
    }

    public static View getBreakfastBarBg(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.breakfastBarBg;
    }

    public static int getPlanIntake(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.planIntake;
    }

    public static View getLunchBar(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.lunchBar;
    }

    public static int getLunchCalory(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.lunchCalory;
    }

    public static View getLunchBarBg(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.lunchBarBg;
    }

    public static View getDinnerBar(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.dinnerBar;
    }

    public static int getDinnerCalory(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.dinnerCalory;
    }

    public static View getDinnerBarBg(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.dinnerBarBg;
    }

    public static View getSnackBar(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.snackBar;
    }

    public static int getSnackCalory(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.snackCalory;
    }

    public static LinearLayout getHeaderLayout(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.headerLayout;
    }

    public static TextView getDetailLinkText(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.detailLinkText;
    }

    public static LinearLayout getExtraLayout(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.extraLayout;
    }

    public static TextView getSportLinkText(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.sportLinkText;
    }

    public static TextView getFoodLinkText(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.foodLinkText;
    }

    public static File getShareFile(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.shareFile;
    }

    public static TitleBar getTitleBar(EveryDayAnalyseAcitivity acitivity) {
        // Returns the title bar inherited from BaseActivityR.
        return acitivity.mTitleBar;
    }

    public static String getUrl(EveryDayAnalyseAcitivity acitivity) {
        return acitivity.url;
    }

    public static String getShareText(EveryDayAnalyseAcitivity acitivity) {
        // The text depends on score and predictLost, so it is only meaningful after updateSummary
        // has run.
        return acitivity.buildShareText();
    }

    public static BaseActivityR getBaseActivity(EveryDayAnalyseAcitivity acitivity) {
        // Returns the activity reference inherited from BaseActivityR.
        return acitivity.mActivity;
    }

    /**
     * Sets a bar's pixel width in proportion to its calories, relative to the planned daily intake
     * and the measured container width.
     */
    public void setBarWidth(View bar, int value) {
        int width;
        // barContainer is the breakfast row, and its width is the limit for every bar. If the
        // container has not been laid out yet its width is 0, so the check still passes on the
        // next call and the width is measured again.
        if (barMaxWidth <= 1) {
            barMaxWidth = barContainer.getWidth();
        }
        Log.d("analyse", "analyse:length:" + barMaxWidth);
        if (value <= 0) {
            width = defaultBarWidth;

        } else {
            Log.d("tiao", "tiap:width:" + 0 + "," + value + "," + planIntake);
            // Full width corresponds to 80% of the planned daily intake
            width = barMaxWidth * value * 10 / planIntake / 8;
        }
        // Values above 80% of the plan would exceed the container, so the width is clamped to
        // barMaxWidth.
        if (width > barMaxWidth) {
            width = barMaxWidth;
        }
        ViewGroup.LayoutParams l = bar.getLayoutParams();
        l.width = width;
        bar.setLayoutParams(l);
    }

    /**
     * Colours a tag by its current text with three outcomes: the normal text gets the good colour;
     * the no-record and incomplete-record texts get the neutral colour; any other text gets the
     * overweight colour.
     */
    private void applyStatusColor(TextView textView) {
        String status = textView.getText().toString();
        if (status.equals("正常")) {
            textView.setTextColor(getResources().getColor(R.color.healthy_good));
        } else if (status.equals(noRecordText) || status.equals("未完整记录")) {
            textView.setTextColor(getResources().getColor(R.color.healthy_none));
        } else {
            textView.setTextColor(getResources().getColor(R.color.healthy_overweight));
        }
    }

    /**
     * Works like applyStatusColor but sets a background instead. Only the no-record text picks the
     * neutral background, so the incomplete-record text falls through to the abnormal one.
     */
    private void applyStatusBackground(TextView textView) {
        String status = textView.getText().toString();
        if (status.equals("正常")) {
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_analyse_status_normal));
        } else if (status.equals(noRecordText)) {
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_analyse_status_none));
        } else {
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_analyse_status_abnormal));
        }
    }

    /**
     * Formats the day with the same "yyyy-MM-dd" pattern that initContentView parses, so the date
     * round-trips through the intent as a string.
     */
    public static void enterActivity(Context context, Date date) {
        Intent intent = new Intent(context, EveryDayAnalyseAcitivity.class);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(date);
        intent.putExtra("date", dateStr);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_daily_analyse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView();

        initViews();

        bindListeners();

        initTitleBar();

        loadData();
    }

    /**
     * Fills date from the intent extra. A missing, empty or unparseable extra falls back to the
     * current moment, so date is never null afterwards.
     */
    private void initContentView() {
        String dateStr = "";
        if (getIntent() != null) {
            dateStr = getIntent().getStringExtra("date");
        }

        if (StringUtil.isNullOrEmpty(dateStr)) {
            date = new Date();
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                date = sdf.parse(dateStr);
            } catch (ParseException e) {
                date = new Date();
            }
        }
    }

    /**
     * Every view field must be assigned here before bindListeners and loadData touch it.
     */
    private void initViews() {
        headerLayout = (LinearLayout) findViewById(R.id.daily_analyse_header);
        avatarView = (ImageView) findViewById(R.id.daily_analyse_avatar);
        nicknameText = (TextView) findViewById(R.id.daily_analyse_nickname);
        dateText = (TextView) findViewById(R.id.daily_analyse_date);
        scoreText = (TextView) findViewById(R.id.daily_analyse_score);
        foodSummaryText = (TextView) findViewById(R.id.daily_analyse_summary_food);
        sportSummaryText = (TextView) findViewById(R.id.daily_analyse_summary_sport);
        predictTitleText = (TextView) findViewById(R.id.daily_analyse_predict_title);
        detailLinkText = (TextView) findViewById(R.id.daily_analyse_predict_link_detail);
        predictValueText = (TextView) findViewById(R.id.daily_analyse_predict_value);
        extraText = (TextView) findViewById(R.id.daily_analyse_predict_extra);
        sportLinkText = (TextView) findViewById(R.id.daily_analyse_extra_link_sport);
        foodLinkText = (TextView) findViewById(R.id.daily_analyse_extra_link_food);
        extraLayout = (LinearLayout) findViewById(R.id.daily_analyse_extra);

        sportCaloryText = (TextView) findViewById(R.id.daily_analyse_calory);
        sportTagText = (TextView) findViewById(R.id.daily_analyse_status);

        totalCaloryText = (TextView) findViewById(R.id.daily_analyse_intake_total_calory);
        allFoodTagText = (TextView) findViewById(R.id.daily_analyse_status_food);
        foodDetailLayout = (LinearLayout) findViewById(R.id.daily_analyse_calory_detail);
        breakfastCaloryText = (TextView) findViewById(R.id.daily_analyse_breakfast_calory);
        breakfastPlanText = (TextView) findViewById(R.id.daily_analyse_breakfast_calory_recommand);
        breakfastBar = findViewById(R.id.daily_analyse_breakfast_bar);
        breakfastBarBg = findViewById(R.id.daily_analyse_breakfast_bar_bg);
        breakfastTagText = (TextView) findViewById(R.id.daily_analyse_breakfast_calory_status);
        barContainer = findViewById(R.id.daily_analyse_breakfast);

        lunchCaloryText = (TextView) findViewById(R.id.daily_analyse_lunch_calory);
        lunchPlanText = (TextView) findViewById(R.id.daily_analyse_lunch_calory_recommand);
        lunchBar = findViewById(R.id.daily_analyse_lunch_bar);
        lunchBarBg = findViewById(R.id.daily_analyse_lunch_bar_bg);
        lunchTagText = (TextView) findViewById(R.id.daily_analyse_lunch_calory_status);

        dinnerCaloryText = (TextView) findViewById(R.id.daily_analyse_dinner_calory);
        // snackPlanText is bound to the dinner recommendation view, so the 20% figure set in
        // loadRecords appears in the dinner row.
        snackPlanText = (TextView) findViewById(R.id.daily_analyse_dinner_calory_recommand);
        dinnerBar = findViewById(R.id.daily_analyse_dinner_bar);
        dinnerBarBg = findViewById(R.id.daily_analyse_dinner_bar_bg);
        dinnerTagText = (TextView) findViewById(R.id.daily_analyse_dinner_calory_status);

        snackCaloryText = (TextView) findViewById(R.id.daily_analyse_snack);
        snackBar = findViewById(R.id.daily_analyse_snack_bar);
        snackTagText = (TextView) findViewById(R.id.daily_analyse_snack_calory_status);

        rootLayout = (LinearLayout) findViewById(R.id.daily_analyse_root);

        // Both the detail link and the extra section start hidden.
        detailLinkText.setVisibility(View.GONE);
        extraLayout.setVisibility(View.GONE);
    }

    private void bindListeners() {
        // All three links share one listener class, each with its own instance holding this
        // activity.
        detailLinkText.setOnClickListener(new DayAnalyseKnowledgeClickListener(this));
        sportLinkText.setOnClickListener(new DayAnalyseKnowledgeClickListener(this));
        foodLinkText.setOnClickListener(new DayAnalyseKnowledgeClickListener(this));
        // Bar widths depend on the measured container width, so a global layout listener on
        // barContainer is registered to size the bars once layout has happened.
        barContainer.getViewTreeObserver().addOnGlobalLayoutListener(new DayAnalyseLayoutListener(this));
    }

    private void initTitleBar() {
        mTitleBar.setTitle("每日分析");
        mTitleBar.setRightText("分享到");
        // The share button's listener calls back into this activity.
        mTitleBar.setRightBtnClickListener(new DayAnalyseShareClickListener(this));
    }

    /**
     * loadRecords must run before updateSummary, because updateSummary reads the calorie fields
     * and the tag TextViews that loadRecords fills.
     */
    private void loadData() {
        loadUserInfo();
        loadRecords();
        updateSummary();
    }

    /**
     * Without a logged-in user, a fixed guest nickname is shown and the avatar path stays an empty
     * string.
     */
    private void loadUserInfo() {
        String nickname;
        String avatar = "";
        if (MqHelper.hasUser()) {
            nickname = MqHelper.getCurrentUser().getNickname();
            avatar = MqHelper.getCurrentUser().getIcon();
        } else {
            nickname = "游客";
        }
        ImageLoaderManager.getInstance().disPlayImage(avatarView, avatar, ImageLoaderManager.getInstance().getUserIconDefaultOption());
        nicknameText.setText(nickname);
        // The header date uses a localized year-month-day pattern, unlike the ISO-style patterns
        // used for the intent and record lookups.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        dateText.setText(format.format(date));
    }

    /**
     * Derives the score, the two summary lines and the predicted weight change from state left by
     * loadRecords; nothing is queried again.
     */
    private void updateSummary() {
        AnalyseHelper.FoodValue foodValue = AnalyseHelper.getInstance().new FoodValue(breakfastCalory, lunchCalory,
                dinnerCalory, snackCalory, planIntake);
        AnalyseHelper.SportValue sportValue = AnalyseHelper.getInstance().new SportValue(sportCalory, planConsume);
        score = AnalyseHelper.getInstance().getTotalScore(foodValue, sportValue);
        scoreText.setText("" + score);
        String summaryFood;
        // Branches on the overall food tag text: no record, incomplete record, or a
        // normal/abnormal verdict followed by a meal-ratio verdict.
        if (allFoodTagText.getText().equals(noRecordText)) {
            summaryFood = "饮食未记录";
        } else if (allFoodTagText.getText().equals("未完整记录")) {
            summaryFood = "三餐未完整记录";
        } else {
            if (allFoodTagText.getText().equals("正常")) {
                summaryFood = "饮食摄入合理    ";
            } else {
                summaryFood = "饮食摄入不合理    ";
            }
            // Counts normal tags among breakfast, lunch and dinner only, ignoring snacks. Two or
            // more make the ratio reasonable. Example: breakfast and lunch normal, dinner
            // unrecorded gives a count of 2, so the ratio counts as reasonable.
            int count = 0;
            if (breakfastTagText.getText().equals("正常")) {
                count += 1;
            }
            if (lunchTagText.getText().equals("正常")) {
                count += 1;
            }
            if (dinnerTagText.getText().equals("正常")) {
                count += 1;
            }
            if (count >= 2) {
                summaryFood += "三餐比例合理";
            } else {
                summaryFood += "三餐比例不合理";
            }
        }
        foodSummaryText.setText(summaryFood);
        if (sportTagText.getText().equals(noRecordText)) {
            sportSummaryText.setText("运动未记录");
        } else if (sportTagText.getText().equals("正常")) {
            sportSummaryText.setText("运动消耗合理");
        } else {
            sportSummaryText.setText("运动消耗不合理");
        }

        predictLost = AnalyseHelper.getInstance().getPredictLost(totalCalory,sportCalory,goal);
        String sign = "";
        // Zero or below selects the "lose" title with no sign; a negative value keeps the minus
        // that the formatter adds. Above zero selects the "gain" title with an explicit "+".
        if (predictLost <= 0) {
            predictTitleText.setText("今日预计瘦");
        } else {
            sign = "+";
            predictTitleText.setText("今日预计增加");
        }
        // Locale.US forces "." as the decimal separator, so Float.parseFloat can read the string
        // back in any device locale. Example: -12.34 formats to "-12.3".
        String formatted = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format(predictLost);
        // Stores the rounded value, so the share text shows the same figure as the screen.
        predictLost = Float.parseFloat(formatted);
        predictValueText.setText(sign + formatted + "g");
    }

    /**
     * Loads the day's records, falls back to default goals, sets per-meal and sport calorie texts
     * and tags, then decides the overall food tag. The sums are reset first, so calling this again
     * does not add to old totals.
     */
    private void loadRecords() {
        // Records are looked up by a compact "yyyyMMdd" key, unlike the dashed intent format.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String dateStr = format.format(date);
        // Meals are requested by index 0 to 3; the same indexes are passed to getFoodTag below.
        ArrayList<PendingFood> breakfast = RecordManager.getInstance().getFoods(0, dateStr);
        ArrayList<PendingFood> lunch = RecordManager.getInstance().getFoods(1, dateStr);
        ArrayList<PendingFood> dinner = RecordManager.getInstance().getFoods(2, dateStr);
        ArrayList<PendingFood> snack = RecordManager.getInstance().getFoods(3, dateStr);
        ArrayList<PendingSport> sport = (ArrayList<PendingSport>) RecordManager.getInstance().getSports(dateStr);

        // The goal comes from the user's record when logged in, otherwise from the visitor record.
        if (MqHelper.hasUser()) {
            goal = GoalDB.getUserGoal();
        } else {
            goal = GoalDB.getVisitorGoal();
        }

        if (null != goal) {
            planIntake = goal.getIntakePerDay();
            planConsume = goal.getConsumePerDay();
        }

        // A missing goal or a non-positive stored value falls back to 2000 kcal intake and 500
        // kcal consumption. This also keeps planIntake above zero before setBarWidth divides by
        // it.
        if (planIntake <= 0) {
            planIntake = 2000;
        }

        if (planConsume <= 0) {
            planConsume = 500;
        }

        // With planIntake 2000 the three recommendations are 800, 800 and 400 kcal. Math.round
        // returns a long, hence the int cast.
        breakfastPlanText.setText((int) Math.round(planIntake * 0.4) + unitKcal);
        lunchPlanText.setText((int) Math.round(planIntake * 0.4) + unitKcal);
        snackPlanText.setText((int) Math.round(planIntake * 0.2) + unitKcal);
        Log.d("aaa", "aaa:planIn:" + planIntake);

        breakfastCalory = 0;
        lunchCalory = 0;
        dinnerCalory = 0;
        snackCalory = 0;
        sportCalory = 0;
        // Pedometer calories are added only when at least one sport record exists. A day with
        // steps but no logged sport shows 0 and the no-record tag.
        if (sport != null && sport.size() > 0) {
            for (PendingSport s : sport) {
                Log.d("tiao", "tiao:analyse:" + s.getName() + "," + s.getTime() + "," + s.getAmountOfExercise());
                // Each record's amount is truncated to an int before summing, so fractional parts
                // are dropped per record.
                sportCalory += s.getAmountOfExercise().intValue();
            }

            sportCalory += PedometerManage.getInstance().getStepsColory(date);

            sportCaloryText.setText(sportCalory + "");
            String tag = AnalyseHelper.getInstance().getSportTag(planConsume, sportCalory);
            sportTagText.setText(tag);
        } else {
            sportCaloryText.setText("0");
            sportTagText.setText(noRecordText);
        }
        applyStatusColor(sportTagText);
        // Each meal follows the same pattern: sum the truncated calories, show the total, and get
        // a tag from AnalyseHelper for that meal index. An empty or null list shows 0 with the
        // no-record tag.
        if (null != breakfast && breakfast.size() > 0) {
            for (PendingFood fd : breakfast) {
                breakfastCalory += fd.getTakeInCalory().intValue();
            }
            breakfastCaloryText.setText(breakfastCalory + unitKcal);
            String tag = AnalyseHelper.getInstance().getFoodTag(planIntake, 0, breakfastCalory);
            breakfastTagText.setText(tag);
        } else {
            breakfastCaloryText.setText("0" + unitKcal);
            breakfastTagText.setText(noRecordText);
        }
        applyStatusBackground(breakfastTagText);
        if (null != lunch && lunch.size() > 0) {
            for (PendingFood fd : lunch) {
                lunchCalory += fd.getTakeInCalory().intValue();
            }
            lunchCaloryText.setText(lunchCalory + unitKcal);
            String tag = AnalyseHelper.getInstance().getFoodTag(planIntake, 1, lunchCalory);
            lunchTagText.setText(tag);
        } else {
            lunchCaloryText.setText("0" + unitKcal);
            lunchTagText.setText(noRecordText);
        }
        applyStatusBackground(lunchTagText);
        if (null != dinner && dinner.size() > 0) {
            for (PendingFood fd : dinner) {
                dinnerCalory += fd.getTakeInCalory().intValue();
            }
            dinnerCaloryText.setText(dinnerCalory + unitKcal);
            String tag = AnalyseHelper.getInstance().getFoodTag(planIntake, 2, dinnerCalory);
            dinnerTagText.setText(tag);
        } else {
            dinnerCaloryText.setText("0" + unitKcal);
            dinnerTagText.setText(noRecordText);
        }
        applyStatusBackground(dinnerTagText);
        if (null != snack && snack.size() > 0) {
            for (PendingFood fd : snack) {
                snackCalory += fd.getTakeInCalory().intValue();
            }
            snackCaloryText.setText(snackCalory + unitKcal);
            // Snacks use a separate tagging method that takes no meal index.
            String tag = AnalyseHelper.getInstance().getAddFoodTag(planIntake, snackCalory);
            snackTagText.setText(tag);
        } else {
            snackCaloryText.setText("0" + unitKcal);
            snackTagText.setText(noRecordText);
        }
        applyStatusBackground(snackTagText);

        totalCalory = breakfastCalory + lunchCalory + dinnerCalory + snackCalory;
        // With no food calories at all, the overall tag is no-record and the per-meal detail is
        // hidden. updateSummary then reports diet as unrecorded.
        if (totalCalory <= 0) {
            totalCaloryText.setText("0");
            allFoodTagText.setText(noRecordText);
            foodDetailLayout.setVisibility(View.GONE);
        } else {
            totalCaloryText.setText("" + totalCalory);
            // FoodValue bundles the four meal sums with the plan; updateSummary builds the same
            // bundle again for scoring.
            AnalyseHelper.FoodValue foodValue = AnalyseHelper.getInstance().new FoodValue(breakfastCalory, lunchCalory,
                    dinnerCalory, snackCalory, planIntake);
            String tag = AnalyseHelper.getInstance().getAllFoodTag(foodValue);
            allFoodTagText.setText(tag);
            foodDetailLayout.setVisibility(View.VISIBLE);
        }
        applyStatusColor(allFoodTagText);
    }

    /**
     * Disables the share button so repeated taps do not start more tasks while the bitmap is being
     * processed. The task receives the bitmap held by ViewToImageUtil.
     */
    public void toShare() {
        mTitleBar.setRightTextViewBtnClickable(false);
        AnalyseShareBitmapTask task = new AnalyseShareBitmapTask(this);
        task.execute(ViewToImageUtil.getInstance().getImageBitmap());
        // url is logged as it stands now; the share task writes it through setUrl.
        LogUtils.LOGI("Lisher", "Url:" + url);
    }

    /**
     * Differences under 0.001 g count as no change. Otherwise the absolute value is used with a
     * lose or gain word, e.g. -12.3 becomes a "lose 12.3g" phrase.
     */
    private String buildShareText() {
        String shareText = "我在每日轻体分析中获得了" + score + "分,今日预计";
        if (Math.abs(predictLost) < 0.001) {
            shareText += "体重没有变化";
        } else {
            if (predictLost < 0) {
                shareText += "瘦" + Math.abs(predictLost) + "g";
            } else {
                shareText += "增加" + Math.abs(predictLost) + "g";
            }
        }
        return shareText;
    }

    @Override
    public void onDestroy() {
        // Clears the shared ViewToImageUtil state before the base class tears down the activity.
        ViewToImageUtil.getInstance().clear();
        super.onDestroy();
    }
}
