/*
 * Reads weight records from the local database, keeps one record per GMT+8 day and draws them on
 * an MqChartView as a daily series. loadWeights fills weightsByDate from WeightDB. buildChartData
 * then turns that map into three index-aligned lists: straight-line values between recorded days,
 * and the last value carried on to today. saveWeight writes one day through RecordManager and
 * rebuilds the chart. The listener, handler and callback objects get this activity and reach its
 * private state through the static bridge methods at the end. A logged-in user's records may also
 * be fetched from the server after the first load.
 */
package com.garbera.mq.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.TitleBar;
import com.garbera.mq.widget.MqChartView;
import com.garbera.mq.widget.dialog.BottomWheelDialog;
import com.garbera.mq.widget.dialog.BottomWheelDialog.DialogCallBack;
import com.garbera.mq.widget.dialog.BottomWheelDialog.WheelItem;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.dialog.MqGoalDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import unnamed.WeightHandler;
import unnamed.WeightSyncCallBack;
import unnamed.ScrollToTodayClickListener;
import unnamed.WeightWheelListener;
import unnamed.WeightDateCheckListener;
import unnamed.WeightCreatedAtComparator;
import unnamed.WeightDialogCallBack;

public class MyWeightActivity extends BaseActivityR{
	public static final String TAG = MyWeightActivity.class.getName();
	/**
	 * Suffix removed from stored weight strings before parsing and appended again on save;
	 * String.replace is case-sensitive, so only the exact text Kg is removed.
	 */
	private static String unit = "Kg";

	private MqChartView chartView;
	/**
	 * Gate for editing real points: showWheelDialog ignores a real point while this is below 3,
	 * and in this file only the setEditCount bridge changes it.
	 */
	private int editCount = 0;
	private final float defaultWeight = 45.0f;	// 默认体重
	
	/**
	 * dates, weights and realInfoFlags are index-aligned: every add in buildChartData appends to
	 * all three, so index i of each describes one chart day.
	 */
	private ArrayList<String> dates;	// 当前日期
	private ArrayList<Float> weights;	// 当前体重
	/**
	 * Keyed by yyyy-MM-dd in GMT+8, one record per day; loadWeights and saveWeight write it and
	 * buildChartData reads it.
	 */
	private HashMap<String,MyWeight> weightsByDate;	// 按日期存放MyWeight
	private ArrayList<Boolean> realInfoFlags;		// 是否为真实数据
	
	/**
	 * minTime is the earliest day the chart may show, and buildChartData raises it to at least
	 * 2014-01-01; maxTime is overwritten there with the last millisecond of today.
	 */
	private long minTime = 0; // 最小时间
	private long maxTime = 0; // 最大时间
	/**
	 * Shared day formatter; onCreate switches it to GMT+8 before any parsing, so each yyyy-MM-dd
	 * string handled here is a GMT+8 day.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mTitleBar.setTitle("记体重");
		mTitleBar.setRightText("回到今天");
		mTitleBar.setRightBtnClickListener(new ScrollToTodayClickListener(this));
		// Must run before loadWeights, because loadWeights and buildChartData parse and format
		// days with this formatter.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));

		dates = new ArrayList<String>();
		weights = new ArrayList<Float>();
		weightsByDate = new HashMap<String, MyWeight>();
		realInfoFlags = new ArrayList<Boolean>();
		
		chartView = (MqChartView) findViewById(R.id.chart_data);
		chartView.setDateVisible(true);
		chartView.setWeightWheel(new WeightWheelListener(this));
		chartView.setDateChecker(new WeightDateCheckListener(this));
		
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Each cell is one third of the screen width by one third of the screen height, stored in
		// cellWidth, cellHeight and itemLayoutParams.
		int screenWidth=windowManager.getDefaultDisplay().getWidth();//屏幕宽度
		cellHeight=windowManager.getDefaultDisplay().getHeight()/3;//屏幕高度的三分之一
		cellWidth=screenWidth/3;
		 itemLayoutParams=new LinearLayout.LayoutParams(cellWidth,cellHeight);
		// loadWeights runs synchronously, so the emptiness check below sees the map it just built.
		loadWeights();
		chartView.scrollToToday();
		
		// 登录用户尚未同步或本地无记录时，从服务器获取
		if(MqHelper.hasUser() 
				&& (!PrefManager.getInstance().get().getBoolean("weight_sync", false)
						|| (weightsByDate != null && weightsByDate.isEmpty()))) {
			UserNet.getInstance().getBodyInfos(MqHelper.getUserId(), netCallBack);
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_my_weight;
	}
	int cellWidth;
	int cellHeight;
	LinearLayout.LayoutParams itemLayoutParams;
	/** 加载体重数据库 */
	private void loadWeights() {
		// Logged-in users read their own rows; otherwise rows stored under the fixed id visitor
		// are read. Both branches end in buildChartData.
		ArrayList<MyWeight> myWeights;
		if (MqHelper.hasUser()){//登录用户取自己的记录
			myWeights = WeightDB.getMyWeights(MqHelper.getUserId());
		}else{
			myWeights = WeightDB.getMyWeights("visitor");
		}
		if (myWeights == null || myWeights.isEmpty()) {
			try {
				// No records: maxTime becomes midnight tomorrow (GMT+8 midnight today plus
				// 86400000 ms) and minTime is reset to 0. The chart is then pushed empty arrays.
				maxTime = dateFormat.parse(dateFormat.format(new Date())).getTime() + 86400000;
				minTime = 0;
				// 今天无数据，以前也没记录过，不画图
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			// Everything is rebuilt from the database rows, so earlier map entries and chart lists
			// are dropped first.
			dates.clear();
			weights.clear();
			weightsByDate.clear();
			realInfoFlags.clear();

			// date_key is read as a GMT+8 day.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			for (int i = 0; i < myWeights.size(); i++) {
				MyWeight mw = myWeights.get(i);
				// Rows with no weight never reach the map, so they draw nothing.
				if (mw == null || mw.getWeight() == null) {
					continue;
				}
                Date created_at = mw.getCreated_at();
                String date_key = mw.getDate_key();

                // When date_key names a different GMT+8 day than created_at, created_at is
                // replaced by midnight of date_key in the row itself, so date_key decides the day.
                // Example: date_key for day D and created_at late on day D-1 gives created_at at
                // 00:00 of day D.
                if (!StringUtil.isNullOrEmpty(date_key)) {
                    try {
                        Date date = sdf.parse(date_key);
                        if (!date_key.equals(sdf.format(created_at))) {
                            myWeights.get(i).setCreated_at(date);
                            created_at = date;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // The first 10 characters this pattern produces are yyyy-MM-dd in GMT+8, the same
                // key format that dateFormat and saveWeight use.
                SimpleDateFormat sdfGMT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
				sdfGMT.setTimeZone(TimeZone.getTimeZone("GMT+8"));
				String dateString = sdfGMT.format(created_at);
				if (dateString != null) {
					String key = dateString.substring(0, 10);
					// Duplicate day: the stored row is kept only when both rows have update_at and
					// the stored one is strictly later. On a tie, or when either update_at is
					// null, the later row in the list replaces it.
					if (weightsByDate.containsKey(key)) {
						// 保留更新时间较新的记录
						MyWeight mw2 = weightsByDate.get(key);
						if (mw2 != null && mw2.getUpdate_at() != null && mw.getUpdate_at() != null) {
							if (mw2.getUpdate_at().compareTo(mw.getUpdate_at()) > 0) {
								continue;
							}
						}
					}
					weightsByDate.put(key, mw);
					
					//判断最大最小时间
					long timeValue = created_at.getTime();				
					if(minTime > timeValue) {
						minTime = timeValue;
					}
					
					if(maxTime == 0 || maxTime < timeValue) {
						maxTime = timeValue;
					}
				}
			}
		}

		// Runs on both branches, so an empty database still pushes empty arrays to the chart.
		buildChartData();
	}
	
	/** 构建图表数据 */
	private void buildChartData() {
		// Only the three chart lists are cleared; weightsByDate is the source and is left intact,
		// so this can be rerun after any change to the map.
		dates.clear();
		weights.clear();
		realInfoFlags.clear();

		// 最早从2014-01-01开始显示，最晚到今天结束
		try {
			// Days before 2014-01-01 GMT+8 are skipped in the pair loop below, because it compares
			// each day with minTime.
			long minTime2014 = dateFormat.parse("2014-01-01").getTime();
			if(minTime < minTime2014)
				minTime = minTime2014;
			
			// Last millisecond of today in GMT+8, which is midnight today plus 86400000 minus 1;
			// the tail fill below counts whole days up to this value.
			maxTime = dateFormat.parse(dateFormat.format(new Date())).getTime() + 86400000 - 1;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		if(weightsByDate == null || weightsByDate.isEmpty()) {
			chartView.setDates(new String[0]);
			chartView.setWeights(new Float[0]);
			chartView.setRealInfo(new Boolean[0]);
			// Message 1 is sent to the handler only after the chart arrays are set.
			handler.sendEmptyMessage(1);
		} else {
			Collection<MyWeight> mys = weightsByDate.values();
			if(mys != null && !mys.isEmpty()) {
				MyWeight[] mws = mys.toArray(new MyWeight[mys.size()]);
				
				// 排序
				Arrays.sort(mws, new WeightCreatedAtComparator(this));
				if(mws.length > 1) {
					for (int i = 1; i < mws.length; i++) {
						// 开始日期和结束日期
						Date startDate = null;
						Date endDate = null;
						long minTimeOffset = 0; // 开始日期当天零点
						long svt = 0;			// 两者之间相差天数
						
						// Each adjacent pair draws its own segment. The end day of one segment is
						// also the start of the next; it is added once, because dates already
						// holds it.
						MyWeight startMw = mws[i - 1];
						MyWeight endMw = mws[i];
	
						// 去掉单位
						String startWeight = startMw.getWeight();
						String endWeight = endMw.getWeight();							
						if(startWeight != null)
							startWeight = startWeight.replace(unit, "");
						if(endWeight != null)
							endWeight = endWeight.replace(unit, "");
						
						float svalue = 0;		// 起始值
						float evalue = 0;		// 终点值
						// A missing or blank weight counts as 0. Any other text left after
						// removing Kg goes to Float.parseFloat, which throws
						// NumberFormatException, and nothing here catches it.
						if (startWeight != null && !"".equals(startWeight.trim())) {
							svalue = Float.parseFloat(startWeight);
						}
	
						if (endWeight != null && !"".equals(endWeight.trim())) {
							evalue = Float.parseFloat(endWeight);
						}
	
						if(startMw != null && endMw != null) {
							startDate = startMw.getCreated_at();
							endDate = endMw.getCreated_at();
							
							if(startDate != null && endDate != null) {						
								// 两者之间相差天数
								svt = TimeUtils.daysBetween(startDate, endDate);
	
								try {
									minTimeOffset = dateFormat.parse(dateFormat.format(startDate)).getTime();
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
						}
						
						// 步进
						float step = (evalue - svalue)/(float)svt;
						for (long t = 0; t <= svt; t++) {
							long c = minTimeOffset + t*86400000; // 当前loop的时间								
							
							// Days before minTime are skipped, but t still counts from the start
							// day, so the drawn values stay on the line between the two records.
							if(c >= minTime) {
								String dateStr = dateFormat.format(new Date(c));
								float data = svalue + t * step;								
								
								if(!dates.contains(dateStr)) {
									dates.add(dateStr);
									weights.add(data);
									
									if(t == 0 || t == svt)
										realInfoFlags.add(true);
									else realInfoFlags.add(false);
								}
							}
						}
					} 
				} else if(mws.length == 1) { // 只有一个数据
					// A lone record becomes one real point with no minTime check; the tail fill
					// below then extends it to today.
					MyWeight mw = mws[0];
					if (mw != null && mw.getWeight() != null) {
						Date created_at = mw.getCreated_at();
						String date_key = dateFormat.format(created_at);
						
						String weight = mw.getWeight();
						if(weight != null) {
							weight = weight.replace(unit, "");
						}
						
						if (weight != null && !"".equals(weight.trim())) {
							float wv = Float.parseFloat(weight);
							dates.add(date_key);
							weights.add(wv);
							realInfoFlags.add(true);
						}
					}
				}
			}
		}	
		
		// 从最后一个数据同步到今天
		if(dates != null && !dates.isEmpty()) {
			// The weight of the last built day is copied to every following day up to maxTime,
			// marked not real. Example: with the last day yesterday, dif is 172799999 ms and
			// difDay is 1, so only today is added; with the last day today, difDay is 0.
			int startIndex = dates.size() - 1;
			String startDateStr = dates.get(startIndex);
			
			try {
				long startDate = dateFormat.parse(startDateStr).getTime();
				float startData = weights.get(startIndex);
				
				long dif = maxTime - startDate; // 两者相差毫秒数
				long difDay = dif/86400000;
				
				for(long d = 1; d <= difDay; d++) {
					long c = startDate + d*86400000; // 当前时间
					
					if(c >= minTime) {
						String dateStr = dateFormat.format(new Date(c));
						
						if(!dates.contains(dateStr)) {
							dates.add(dateStr);
							weights.add(startData);
							realInfoFlags.add(false);
						}
					} 
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
				
		// Pushed only when points were built. If the map had rows but none produced a point, the
		// chart keeps its previous arrays and no message is sent.
		if (dates != null && !dates.isEmpty()
				&& weights != null && !weights.isEmpty()) {
			String[] datesStr = new String[dates.size()];
			dates.toArray(datesStr);
			Float[] weightsStr = new Float[weights.size()];
			weights.toArray(weightsStr);
			Boolean[] realInfos = new Boolean[realInfoFlags.size()];
			realInfoFlags.toArray(realInfos);
			
			chartView.setDates(datesStr);
			chartView.setWeights(weightsStr);
			chartView.setRealInfo(realInfos);
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng page tracking: the start calls here pair with onPageEnd and onPause in onPause
		// under the same page name.
		MobclickAgent.onPageStart("MyWeightActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyWeightActivity");
		MobclickAgent.onPause(this);
	}

	private onWeightNumPointchange pointchangeListener;
	private onWeightNumchange numchangeListener;
	public interface onWeightNumPointchange {
		public void onChange(String num);
	}
	public interface onWeightNumchange {
		public void onChange(String num);
	}

	public void setOnWeightNumPointchange(
			onWeightNumPointchange pointchange) {
		this.pointchangeListener = pointchange;
	}

	public void setOnWeightNumchange(onWeightNumchange numchange) {
		this.numchangeListener = numchange;
	}

	/**
	 * Day shown in the wheel dialog; showWheelDialog sets it and getSelectedDate exposes it. It is
	 * empty until the first dialog.
	 */
	private String selectedDate = "";

	/**
	 * Created with the activity, before onCreate runs; buildChartData sends it message 1 after
	 * each chart update.
	 */
	Handler handler = new WeightHandler(this);

	/** 弹出体重选择器 */
	private void showWheelDialog(final String date, float weight, boolean isReal){				
		// Real points open the picker only once editCount reaches 3; interpolated and
		// carried-forward points always open it.
		if(editCount < 3 && isReal){
			return;			
		}
		selectedDate = date;
		// Example: 62.5 gives weightInt 62 and weightDecimal 625 - 620 = 5, which matches the 0 to
		// 9 range of the second wheel.
		int weightInt = (int) Math.floor(weight);              // 要显示的体重的整数部分
		int weightDecimal = (int) (weight * 10 - weightInt * 10);      // 要显示的体重的小数部分
		boolean isBack = false;

		// Stored as strings and exposed through getIntPart, setIntPart, getDecimalPart and
		// setDecimalPart.
		intPart = weightInt + "";
		decimalPart = weightDecimal + "";

		BottomWheelDialog bottomWheelDialog = new BottomWheelDialog(this, 2);
		bottomWheelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (dialogCallBack != null) {
			bottomWheelDialog.setDialogCallBack(dialogCallBack);
		}

		String dateText = "";
		try {
			Date date1 = dateFormat.parse(selectedDate);
			// getDayAgo gives a relative label. When it returns an empty string, the title falls
			// back to month and day, formatted in the device's default time zone rather than
			// GMT+8. If parsing fails, the title stays empty.
			dateText = TimeUtils.getDayAgo(date1);
			if(dateText.equals("")){
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
				dateText = simpleDateFormat.format(date1);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		bottomWheelDialog.setTitleText(dateText);
		bottomWheelDialog.setLeftBtnText("清空");
		// First wheel runs from 30 to 230 and second from 0 to 9 with a kg label; each start
		// position comes from the dialog's index lookup for the current value.
		List<WheelItem> intList = bottomWheelDialog.getDataList4Numeric(30, 230, null);
		bottomWheelDialog.setFirstWheel(bottomWheelDialog.new WheelParam(intList,
				isBack));
		int index = bottomWheelDialog.getFirstWheelCurIndex(weightInt);
		bottomWheelDialog.setFirstCurIndex(index);
		List<WheelItem> decimalList = bottomWheelDialog.getDataList4Numeric(0, 9, "%skg");
		bottomWheelDialog.setSecondWheel(bottomWheelDialog.new WheelParam(decimalList,
				isBack));

		index = bottomWheelDialog.getSecondWheelCurIndex(weightDecimal);
		bottomWheelDialog.setSecondCurIndex(index);
		bottomWheelDialog.setTvBetweenWheelVisiable(true);
		bottomWheelDialog.show();
	}

	private MqDialog dialog;
	private MqGoalDialog goalDialog;
	private String intPart;
	private String decimalPart;

	/**
	 * 保存指定日期的体重并刷新图表
	 */
	private MyWeight saveWeight(String dateStr, String weight) {
		// dateStr must be a yyyy-MM-dd GMT+8 day so that it matches the keys built by loadWeights
		// and replaces that day's entry. Example: 62.5 and 62.5Kg both become 62.5Kg, while an
		// empty weight stays empty.
		MyWeight mw = null;

		if (dateStr != null && weight != null) {
			if(!weight.isEmpty()) { // 如果输入内容不为空，把kg去掉后再加上
				weight = weight.replace(unit, "") + unit;
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			try {
				// Parsed in GMT+8 like the chart keys; adding 1000 ms makes the stored time
				// 00:00:01 of that day.
				Date date = sdf.parse(dateStr);
				// 获得正确时间
				date.setTime(date.getTime() + 1000);
				// 保存体重
				mw = RecordManager.getInstance().updateWeight(date, weight);

				// A null result from RecordManager.updateWeight removes the day from the map, so
				// the chart then interpolates across it; otherwise the returned record replaces
				// that day's entry.
				if(mw == null)
					weightsByDate.remove(dateStr);
				else {
					weightsByDate.put(dateStr, mw);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Runs on every call, even with null inputs or a date that fails to parse; in those cases
		// the return value is null.
		buildChartData();
		return mw;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Moves the chart to the day returned in the dateStr extra; any other result is ignored.
		if(resultCode == RESULT_OK && data != null) {
			String dateStr = data.getStringExtra("dateStr");
			if(dateStr != null && chartView != null) {
				chartView.setPositionByDate(dateStr);
			}
		}
	}

	/**
	 * Built at construction; onCreate passes it to UserNet.getBodyInfos for the server fetch.
	 */
	private CallBack netCallBack = new WeightSyncCallBack(this);
	/**
	 * The static bridges below give outside classes that hold this activity read and write access
	 * to its private fields and methods.
	 */
	public static TitleBar getTitleBarRef(MyWeightActivity myWeightActivity) {
		return myWeightActivity.mTitleBar;
	}

	public static MyWeight saveWeight(MyWeightActivity myWeightActivity,
			String selectedDate, String weight_numStr) {
		return myWeightActivity.saveWeight(selectedDate, weight_numStr);
	}
	public static int setEditCount(MyWeightActivity myWeightActivity, int editCount) {
	return	myWeightActivity.editCount= editCount;
	}
	public static void refreshChart(MyWeightActivity myWeightActivity) {
		myWeightActivity.buildChartData();
	}
	public static TitleBar getTitleBar(MyWeightActivity myWeightActivity) {
		return myWeightActivity.mTitleBar;
	}
	public static void showWheelDialog(MyWeightActivity myWeightActivity,
			String dateStr, float weight, boolean isReal) {
		myWeightActivity.showWheelDialog(dateStr, weight, isReal);
	}
	public static String getSelectedDate(MyWeightActivity handler) {
		return handler.selectedDate;
	}
	public static String getIntPart(MyWeightActivity handler) {
		return handler.intPart;
	}
	public static String getDecimalPart(MyWeightActivity handler) {
		return handler.decimalPart;
	}
	public static MqDialog setDialog(MyWeightActivity handler, MqDialog dialog) {
		handler.dialog=dialog;
		return handler.dialog;
	}
	public static MqGoalDialog setGoalDialog(MyWeightActivity handler,
			MqGoalDialog goalDialog) {
		handler.goalDialog=goalDialog;
		return handler.goalDialog;
	}
	public static MqDialog getDialog(MyWeightActivity handler) {
	return	handler.dialog;
	}
	public static MqGoalDialog getGoalDialog(MyWeightActivity handler) {
		return handler.goalDialog;
	}
	public static String setDecimalPart(MyWeightActivity handler,
			String substring) {
		handler.decimalPart=substring;
		return handler.decimalPart;
	}
	public static String setIntPart(MyWeightActivity handler,
			String substring) {
		handler.intPart=substring;
		return handler.intPart;
	}
	public static Gson getGson(MyWeightActivity handler) {
		return handler.gson;
	}
	/**
	 * Replacing the map does not redraw the chart; the chart shows the new map only after
	 * refreshChart runs buildChartData.
	 */
	public static HashMap<String, MyWeight> setWeightsByDate(
			MyWeightActivity activity, HashMap<String, MyWeight> weightsByDate) {
		activity.weightsByDate=weightsByDate;
		return activity.weightsByDate;
	}
	public static HashMap<String, MyWeight> getWeightsByDate(MyWeightActivity activity) {
		return activity.weightsByDate;
	}
	public static long setMinTime(MyWeightActivity activity, long minTime) {
		activity.minTime=minTime;
		return activity.minTime;
	}
	public static long getMinTime(MyWeightActivity activity) {
		return activity.minTime ;
	}
	public static long setMaxTime(MyWeightActivity activity, long maxTime) {
		activity.maxTime=maxTime;
		return activity.maxTime;
	}
	public static long getMaxTime(MyWeightActivity activity) {
		return activity.maxTime ;
	}
	public static SimpleDateFormat getDateFormat(MyWeightActivity activity) {
		return activity.dateFormat;
	}
	public static int getEditCount(MyWeightActivity activity) {
		return activity.editCount;
	}
	public static MqChartView getChartView(MyWeightActivity activity) {
		return activity.chartView;
	}
	/**
	 * Returns the unit suffix that this activity strips from weights and appends to them.
	 */
	public static String initContentView(){
	return	unit ;
	}
	
	/**
	 * 编辑模式的结果回调
	 */
	DialogCallBack dialogCallBack = new WeightDialogCallBack(this);
    
}
