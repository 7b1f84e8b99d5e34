/*
 * Loads the last seven days of calorie data and draws it as a two-series bar chart with goal
 * lines, along with average intake and consumption labels. onCreateView binds the views, sets the
 * back button listener and computes everything synchronously in loadWeekStatistics. Each day
 * combines pedometer steps, turned into a consumption value, with that day's MyRecords entry,
 * while the goal lines come from GoalDB. Days without a recorded value are left out of the
 * averages.
 */
package com.garbera.mq.view.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.dao.MyRecords;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.datasource.MyRecordsDB;
import com.garbera.mq.data.datasource.PedometerDB;
import com.garbera.mq.data.model.charmodel.BarData;
import com.garbera.mq.data.model.charmodel.BarEntry;
import com.garbera.mq.data.model.charmodel.BarEntrySet;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.base.BaseFragment;
import com.garbera.mq.widget.MqHistogramChart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import unnamed.HeatStatisticsClickListener;

public class HeatStatisticsFragment extends BaseFragment{

    ImageView backButton;
    MqHistogramChart histogramChart;
    TextView intakeAverageLabel;
    TextView consumeAverageLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heat_statistics, container, false);
        bindViews(view);
        setupListeners();
        loadWeekStatistics();
        return view;
    }

    private void loadWeekStatistics() {
        BarData data = null;
        
        ArrayList<BarEntry> consumeValList = new ArrayList<BarEntry>();
        ArrayList<BarEntry> intakeValList = new ArrayList<BarEntry>();
        ArrayList<String> xValList = new ArrayList<String>();

        // These count the days with no intake or no recorded consumption. Each average divides by
        // 7 minus its count.
        int intakeNullCount = 0;
        int consumeNullCount = 0;

        int intakeTotal = 0;
        int consumeTotal = 0;

        SimpleDateFormat pickDateSDF = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting then parsing today drops the time of day, so each offset date below starts
        // from midnight.
        String currentDate = pickDateSDF.format(new Date());
        
        try {
        	Calendar cal = null;
            Date date = pickDateSDF.parse(currentDate);
            cal = Calendar.getInstance();
            
            // The offset -(6 - i) runs from six days ago at i = 0 to today at i = 6, so the lists
            // fill oldest first.
            for (int i = 0; i < 7; i++) {
                // cal is reset to today on each pass, so the offsets do not accumulate.
                cal.setTime(date);
                cal.add(Calendar.DAY_OF_YEAR, -(6 - i));
                String dateStr = pickDateSDF.format(cal.getTime());
                int steps = PedometerDB.queryStepByDay(MqHelper.getUserId(), dateStr);
                int step_consume = 0;
                
				// Steps are scaled by 0.035 and converted to an int by UIUtils.getRoundupInt; for
				// example, 100 steps give 3.5 before the conversion.
				step_consume =  UIUtils.getRoundupInt((float) 0.035 * steps);
                MyRecords record = MyRecordsDB.getMyRecord(MqHelper.getUserId(), dateStr);
                
                // With no record, the bar shows step consumption alone and intake 0. Both null
                // counts still go up, so step-only days never enter the averages.
                if(record == null){
                	BarEntry consumeVal = new BarEntry(step_consume);
                	consumeValList.add(consumeVal);
                	
                	BarEntry intakeBarEntry = new BarEntry(0.0F);
                	intakeValList.add(intakeBarEntry);
                	
                	if(i == 6)
                		xValList.add("今天");
                	else{
                		// Uses the day of month, which is the third dash-separated part of
                		// yyyy-MM-dd.
                		xValList.add(dateStr.split("-")[2]);
                	}
                	
                	intakeNullCount++;  
    	    		consumeNullCount++;
                }else{
                	int consume = 0;
                	if(record.getConsume() != null){
                		consume = record.getConsume();
                	}
                	
                	BarEntry consumeVal = new BarEntry(consume + step_consume);
                	consumeValList.add(consumeVal);
                	
                	float intakeFloat = 0;
                	if(record.getTakeIn() != null){
                		intakeFloat = record.getTakeIn();
                	}
                	
                	BarEntry intakeBarEntry = new BarEntry(intakeFloat);
                	intakeValList.add(intakeBarEntry);
                	
                	if(i == 6)
                		xValList.add("今天");
                	else{
                		// The label comes from the record's own date key. If that key is empty, no
                		// label is added, leaving xValList shorter than the bar lists.
                		if(!StringUtil.isNullOrEmpty(record.getDate_key())){
                			xValList.add(record.getDate_key().split("-")[2]);
                		}
                	}
                	
                	// A zero or missing intake counts as a day without data, not as a zero day in
                	// the average.
                	if(record.getTakeIn()==null || record.getTakeIn() == 0)
                		intakeNullCount++;
                	else
                		intakeTotal += record.getTakeIn();
                	
                	// Steps join the consumption total only on days with a nonzero recorded
                	// consume.
                	if(record.getConsume()==null || record.getConsume() == 0)
                		consumeNullCount++;
                	else
                		consumeTotal += (record.getConsume() + step_consume);
                }
            }
        } catch (ParseException e) {
            // parse only sees a string this method just formatted. If it still fails, the loop
            // stops and the chart gets whatever days were already added.
            e.printStackTrace();
        }
        
        MyGoal goal = GoalDB.getVisitorOrLoginGoal();
        // LinkedHashMap keeps insertion order, so the intake plan line comes before the exercise
        // goal. Each key embeds its value in the text, and either line is skipped when the goal or
        // that value is null.
        LinkedHashMap<String,Float> lineMap = new LinkedHashMap<String, Float>();
        
        if(goal!=null && goal.getIntakePerDay()!=null){
        	lineMap.put("饮食计划\n"+goal.getIntakePerDay()+"千卡", (float)goal.getIntakePerDay());
        }
        
        if(goal!=null && goal.getConsumePerDay()!=null){
        	lineMap.put("运动目标\n"+goal.getConsumePerDay()+"千卡",(float)goal.getConsumePerDay());
        }
        
        //set color，ArrayList顺序就是图中数据排列顺序
        ArrayList<BarEntrySet> mBarEntrySets = new ArrayList<BarEntrySet>();
        BarEntrySet barEntrySet = new BarEntrySet(consumeValList);
        barEntrySet.setColor(getResources().getColor(R.color.video_blue));
        mBarEntrySets.add(barEntrySet);
        
        barEntrySet = new BarEntrySet(intakeValList);
        barEntrySet.setColor(getResources().getColor(R.color.heat_red));
        mBarEntrySets.add(barEntrySet);
        
        data = new BarData(lineMap,xValList,mBarEntrySets);
        histogramChart.setData(data);
        // postInvalidate requests a redraw with the new data and may be called from any thread.
        histogramChart.postInvalidate();
        
        //set average calorie
        if(consumeNullCount == 7){
        	consumeAverageLabel.setText("0");
        }else{
			// The average covers only the days with data and is rounded; for example, 900 over 3
			// days gives 300.
			int consumeAverage = Math.round((float) consumeTotal / (7 - consumeNullCount));

			// Values above 99999 are cut to their first three digits plus an ellipsis, so 123456
			// shows as 123 followed by three dots.
			if (consumeAverage > 99999) {
				String num = String.valueOf(consumeAverage);
				String front = num.substring(0, 3);
				consumeAverageLabel.setText(front + "...");
			} else {
				consumeAverageLabel.setText(consumeAverage + "");
			}
        }
		
		if(intakeNullCount == 7){
			intakeAverageLabel.setText("0");
		}else{
			int intakeAverage = Math.round((float) intakeTotal / (7 - intakeNullCount));
			if (intakeAverage > 99999) {
				String num = String.valueOf(intakeAverage);
				String front = num.substring(0, 3);
				intakeAverageLabel.setText(front + "...");
			} else {
				intakeAverageLabel.setText(intakeAverage + "");
			}
		}
        
    }

    private void bindViews(View v) {
        backButton = (ImageView) v.findViewById(R.id.iv_heat_more);
        histogramChart = (MqHistogramChart) v.findViewById(R.id.histogramChart);
        consumeAverageLabel = (TextView) v.findViewById(R.id.tv_consume_average_value);
        intakeAverageLabel = (TextView) v.findViewById(R.id.tv_intake_average_value);
    }

    private void setupListeners() {
        // The listener gets this fragment so it can act on it when the button is tapped.
        backButton.setOnClickListener(new HeatStatisticsClickListener(this));
    }
}
