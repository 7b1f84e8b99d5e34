/*
 * Counts steps from accelerometer samples, keeps per-user step totals in the database and turns
 * stored rows into chart series. init registers the sensor listener and EventBus once.
 * onSensorChanged then finds alternating extremes of a smoothed signal, and for each accepted step
 * it stores one unsynced step for the current hour, regroups all rows into day totals through
 * reloadPedometers and posts message 1 to the main-looper handler. The on/off choice lives in
 * mPedometerState and a per-user preference, and changing it posts message 2. The recent-period
 * methods bucket rows into fixed day slots that the reStruct methods then label.
 */
package com.garbera.mq.view.activity.pemometer;

import android.content.Context;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.Pedometer;
import com.garbera.mq.data.datasource.PedometerDB;
import com.garbera.mq.event.RefreshPedometerEvent;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.UIUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.PedometerHandler;

public class PedometerManage implements SensorListener{

    /**
     * Created lazily by getInstance and cleared by onDestroy; a new instance needs init again
     * before it counts steps.
     */
    private static PedometerManage instance = null;

    public static final float DISTANCE_FOR_STEP = 0.6f;//米/每步
    public static final float CALORIC_FOR_STEP = 0.035f;//卡路里/每步
    public static final String TIMEFORMAT_HOUR = "yyyy-MM-dd-HH";
    public static final String TIMEFORMAT_DAY = "yyyy-MM-dd";
    /**
     * Index 0 holds the previous smoothed accelerometer value, which each new value is compared
     * with to find the direction of change.
     */
    private float[] mSensorAverages = new float[6];
    private float[] mSensorScales = new float[2];
    /**
     * Index 0 holds the previous direction (+1 rising, -1 falling, 0 flat); a sign flip marks the
     * previous sample as an extreme.
     */
    private float[] mLastSensorValues = new float[6];
    /**
     * Row 0 keeps the last minimum and row 1 the last maximum; the gap between them is the swing
     * measured at each extreme.
     */
    private float[][] mPeakValues = {new float[6], new float[6]};
    /**
     * Index 0 keeps the swing of the previous extreme, so the next swing can be judged against it.
     */
    private float[] mAmplitudes = new float[6];// 极差
    /** 上一步是谁的波峰(具体参数序号)，这是一个组合波形 */
    private int mLastPeakSide = -1;
    private SensorManager sensorManager;
    private Context mContext;
    /**
     * Offset added to each scaled axis value; init sets it to 240.
     */
    private float mStepBase;
    /**
     * Day totals built by reloadPedometers, with one entry per distinct day string, or null when
     * the user has no rows.
     */
    private ArrayList<Pedometer> mList;
    private boolean mInit = false;//是否已经初始化，避免重复初始化
    private int todaySteps = 0;//今日步数
    /**
     * onSensorChanged reads this without locking; counting stops as soon as it is false, though
     * the sensor listener stays registered.
     */
    private boolean mPedometerState = true;//计步器状态 true :开启 ；false:关闭
    private NotifierParam ntfm = new NotifierParam();
    /**
     * Built on the main looper, so messages 1 and 2 posted by this class are handled on the UI
     * thread, whatever thread posts them.
     */
    private Handler handler = new PedometerHandler(this,Looper.getMainLooper());
    private int mPedometerSwitch;//0: off ,1:on,2:default;
    /**
     * The current user id is appended to this prefix, so each user has their own stored switch
     * value.
     */
    private static final String PEDOMETER_STATE_ON = "mq_pedometer_switch_";


    /**
     * Lets outside code reach the private NotifierParam of the given instance.
     */
    public static NotifierParam getPedometerData(PedometerManage pedometerManage) {
        return pedometerManage.ntfm;
    }

    /**
     * Creates the single instance on first call; the private constructor does no setup, so callers
     * must still call init.
     */
    public static PedometerManage getInstance() {
        if (instance == null) {
            instance = new PedometerManage();
        }
        return instance;
    }

    /**
     * Unregisters the sensor and EventBus listeners and drops the instance, so the next
     * getInstance builds a fresh, uninitialised one.
     */
    public static void onDestroy() {
        if (instance != null) {
            instance.unregisterListeners();
            instance = null;
        }
    }
    private PedometerManage() {

    }

    /**
     * 得到现在时间数 yyyy-MM-dd-HH
     *
     * @return 字符数
     */
    public static String getHourTimeForNow() {
        /** 获取手机系统时间 */
        long systemTime = System.currentTimeMillis();
        // A new SimpleDateFormat is made on each call because that class keeps mutable state; it
        // uses the device's default time zone, so the result is the local hour, the key under
        // which onSensorChanged stores each step.
        SimpleDateFormat formatter = new SimpleDateFormat(
                TIMEFORMAT_HOUR);
        Date curDate = new Date(systemTime);
        return formatter.format(curDate);

    }

    /**
     * 得到现在时间数 yyyy-MM-dd
     *
     * @return 字符数
     */
    public static String getDayTimeForNow() {
        /** 获取手机系统时间 */
        long systemTime = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat(
                TIMEFORMAT_DAY);
        Date curDate = new Date(systemTime);
        return formatter.format(curDate);
    }
    /**
     * 将数据库中存储的小时格式字符串，转换成天格式
     * @param hourTime
     * @return
     */
    private static String toDayString(String hourTime){
        // Null input and unparseable input both give "", so reloadPedometers groups such rows
        // together.
        if(hourTime==null){
            return "";
        }
        SimpleDateFormat hourFormatter = new SimpleDateFormat(
                TIMEFORMAT_HOUR);
        SimpleDateFormat dayFormatter = new SimpleDateFormat(
                TIMEFORMAT_DAY);
        try {
            // Drops the hour part, so a "yyyy-MM-dd-HH" string becomes its "yyyy-MM-dd" day.
            return dayFormatter.format(hourFormatter.parse(hourTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     *
     * 将字符串表示方式（yyyy-MM-dd-HH）的转换为时间戳
     *
     */
    public static long getTimestampFromString(String timeStr){
        // Stays 0 for null or unparseable input, so 0 also stands for "no time".
        long time = 0;
        if(timeStr!=null){
            SimpleDateFormat formatter = new SimpleDateFormat(
                    TIMEFORMAT_HOUR);
            try {
                // Parsed in the default time zone, which gives epoch milliseconds for the start of
                // that local hour.
                time= formatter.parse(timeStr).getTime();

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return time;
    }
    /**
     *
     * 将时间戳转化为字符串（yyyy-MM-dd-HH）表示方式
     *
     */
    public static String getStringTimeFromTimestamp(String timeStamp){
        // Null yields "0"; a non-numeric string makes Long.valueOf throw NumberFormatException.
        if(timeStamp==null){
            return "0";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(
                TIMEFORMAT_HOUR);
        Date date = new Date(Long.valueOf(timeStamp));
        return formatter.format(date);

    }

    /**
     * 计步器不再使用了 ，所以需要解除注册监听器和Eventbus注册解绑
     */
    private void unregisterListeners(){
        // Only init sets sensorManager, so this guard covers an instance destroyed before init
        // ran.
        if(null != sensorManager){
            sensorManager.unregisterListener(this);
        }
        EventBus.getDefault().unregister(this);
    }

    private void loadSwitchState(){
        // The default 2 marks a user who has never had a switch value stored.
        mPedometerSwitch = PrefManager.getInstance().get().getInt(PEDOMETER_STATE_ON + MqHelper.getUserId(), 2);
        if(mPedometerSwitch == 2){//第一次进，从来没设置过用户开关状态
            // This branch changes only the preference and mPedometerState; mPedometerSwitch stays
            // 2, so a later insertPedometerToDB in this session still calls
            // setPedometerState(true).
            ArrayList<Pedometer> list = PedometerDB.getPedometersByUserId(MqHelper.getUserId());
            if(null == list || list.size() == 0){//没有计步器数据，默认关闭状态
                PrefManager.getInstance().setInt(PEDOMETER_STATE_ON+MqHelper.getUserId(),0);
                mPedometerState = false;
            }else{//没存储过开关状态，但数据库中有计步器数据，默认开启并存储
                mPedometerState = true;
                PrefManager.getInstance().setInt(PEDOMETER_STATE_ON+MqHelper.getUserId(),1);
            }

        }else if(mPedometerSwitch == 1){//计步器开
            mPedometerState = true;
        }else{//计步器关
            mPedometerState = false;
        }
        // Posted after every branch has settled the state, so the handler sees the final values.
        handler.sendEmptyMessage(2);//刷新开关状态
    }

    public void init(Context context){
        // Without mInit a second call would register the EventBus subscriber and the sensor
        // listener again; a null context leaves the object uninitialised, so a later call can
        // retry.
        if(null!=context && !mInit){
            // Registration makes onEventAsync receive RefreshPedometerEvent.
            EventBus.getDefault().register(this);
            loadSwitchState();
            mContext = context;
            // 以480为基准计算传感器数据的偏移和缩放系数
            mStepBase = 480 * 0.5f;
            // Worked value: 240 * 0.05098581 ≈ 12.237, so the scale is about -12.237, and an axis
            // reading of 9.8 maps to 240 - 119.92 ≈ 120.08.
            mSensorScales[0] = -(480 * 0.5f * 0.05098581f);
            mSensorScales[1] = -(480 * 0.5f * 0.016666668f);
            sensorManager = (SensorManager) context.getSystemService(context.SENSOR_SERVICE);
            // The legacy bitmask API sends all three sensor types to one callback, so
            // onSensorChanged must tell them apart by its sensor argument.
            sensorManager.registerListener(this, SensorManager.SENSOR_ORIENTATION
                    | SensorManager.SENSOR_ACCELEROMETER | SensorManager.SENSOR_MAGNETIC_FIELD,
                    SensorManager.SENSOR_DELAY_FASTEST);//监听方向、加速度、磁场传感器
            // Seeds mList and todaySteps from the database before the first step arrives.
            reloadPedometers();
            mInit = true;
        }
    }



    @Override
    public void onSensorChanged(int sensor, float[] values) {
        // Checked outside the lock, so switching off takes effect at the next sample.
        if(!mPedometerState){//计步器关闭状态不做计算动作！
            return;
        }
        // The lock keeps each sample's reads and writes of the smoothing and peak arrays together
        // as one update.
        synchronized (this) {
            if (sensor == SensorManager.SENSOR_ORIENTATION) {
                // 方向传感器数据不参与计步
            } else {
                // Only accelerometer samples (j == 0) reach step detection.
                int j = (sensor == SensorManager.SENSOR_MAGNETIC_FIELD) ? 1 : 0;
                if (j == 0) {
                    float vSum = 0;
                    // Averages the three scaled axes into one value v; with all three axes at 9.8,
                    // v ≈ 120.08.
                    for (int i = 0; i < 3; i++) {
                        final float v = mStepBase + values[i]
                                * mSensorScales[j];
                        vSum += v;
                    }
                    int k = 0;
                    float v = vSum / 3.0f;
                    // Compares with the previous v, which stays in mSensorAverages[0] until the
                    // end of this call.
                    float direction = (v > mSensorAverages[k] ? 1
                            : (v < mSensorAverages[k] ? -1 : 0));
                    // True when the direction flips sign, which makes the previous v an extreme;
                    // since -0.0f equals 0.0f, two flat samples in a row also enter here, with
                    // extType 1.
                    if (direction == -mLastSensorValues[k]) {// 识别两次波峰
                        // 通过direction > 0 确定波锋
                        int extType = (direction > 0 ? 0 : 1); // minumum or maximum?
                        mPeakValues[extType][k] = mSensorAverages[k];
                        // The swing between this extreme and the last extreme of the opposite
                        // kind.
                        float diff = Math.abs(mPeakValues[extType][k]
                                - mPeakValues[1 - extType][k]);// 极差
                        // Only swings above 28 can count as a step; smaller swings still update
                        // mAmplitudes below.
                        if (diff > 28.0f) {
                            // A step also needs the swing to be more than two thirds of the
                            // previous swing and less than three times it. With a previous swing
                            // of 45, a swing of 40 passes (40 > 30 and 45 > 15).
                            boolean notAfterOpposite = (mLastPeakSide != (1 - extType));
                            boolean isPeak = (diff > mAmplitudes[k] * 2f / 3.0f);
                            boolean isOverThreshold = mAmplitudes[k] > diff / 3.0f;
                            // After a step on one kind of extreme, a step on the opposite kind is
                            // refused and mLastPeakSide resets to -1, so the extreme after that
                            // can count again.
                            if (notAfterOpposite && isPeak && isOverThreshold) {
                                Pedometer pedometer = new Pedometer();
                                pedometer.setDate(getHourTimeForNow());
                                pedometer.setStep_num_unsyn(1);//目前是1个一个记录存库的
                                pedometer.setUserId(MqHelper.getUserId());
                                // Stores one unsynced step tagged with the user id and the local
                                // hour; the hour string is what the grouping and chart queries
                                // work on.
                                PedometerDB.insertOrUpdateUnSyn(pedometer);
                                // Rereads and regroups all of the user's rows on every step, so
                                // todaySteps already includes the new step when message 1 is
                                // posted.
                                reloadPedometers();
                                notifyDataChanged();
                                mLastPeakSide = extType;
                            } else {
                                mLastPeakSide = -1;
                            }
                        }
                        // Updated at every extreme, whether it counted or not, so the next swing
                        // is judged against this one.
                        mAmplitudes[k] = diff;
                    }
                    // Both are stored for every accelerometer sample after detection, so the next
                    // call compares with this sample.
                    mLastSensorValues[k] = direction;
                    mSensorAverages[k] = v;
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(int sensor, int accuracy) {

    }
    /**
     * Can be called from the sensor thread or the EventBus thread, because the handler runs on the
     * main looper.
     */
    private void notifyDataChanged(){
        handler.sendEmptyMessage(1);//刷新步数
    }

    /**
     * Each row's date is cut to its day and added onto the first entry with the same day string,
     * or a new entry is appended. For example, rows for hours 08 and 09 of one day holding 3
     * synced/0 unsynced and 2/1 collapse into one day entry with 5 synced and 1 unsynced. Entries
     * keep the order in which their day first appears.
     */
    private void reloadPedometers() {
        ArrayList<Pedometer> l = PedometerDB.getPedometersByUserId(MqHelper.getUserId());
        if(null!=l && l.size()!=0){
            boolean has = false;
            ArrayList<Pedometer> temp = new ArrayList<>();
            for(int i=0;i<l.size();i++){
                has = false;
                String d = toDayString(l.get(i).getDate());
                for(int j=0,size=temp.size();j<size;j++){
                    if(d.equalsIgnoreCase(temp.get(j).getDate())){
                        temp.get(j).setStep_num_syn(temp.get(j).getSyncSteps()+l.get(i).getSyncSteps());
                        temp.get(j).setStep_num_unsyn(temp.get(j).getUnSyncSteps()+l.get(i).getUnSyncSteps());
                        has = true;
                    }
                }
                if(!has){//意味着再ArrayList<>中没有找到相应的日期，所以需要组装新数据。
                    Pedometer dayPedometer = new Pedometer();
                    dayPedometer.setDate(d);
                    dayPedometer.setStep_num_syn(l.get(i).getSyncSteps());
                    dayPedometer.setStep_num_unsyn(l.get(i).getUnSyncSteps());
                    temp.add(dayPedometer);
                }
            }
            mList = temp;
        }else{
            // Null rather than an empty list, and getAllByDay passes that on.
            mList = null;
        }
        // If rows exist but none is for today, todaySteps becomes 0.
        if(null!=mList && mList.size()>0){
            todaySteps = 0;
            String log = getDayTimeForNow();
            // todaySteps becomes synced plus unsynced for the entry whose day string matches
            // today's local day.
            for(Pedometer p : mList){
                //截取当天数据！
                if(log.equalsIgnoreCase(p.getDate())){
                    todaySteps = p.getSyncSteps() + p.getUnSyncSteps();
                }
            }
        }else{//如果没有记录，当然就是0啦！
            todaySteps  = 0;
        }
    }
    /**
     * May be null; it returns the list itself, so a caller that changes it changes mList.
     */
    public ArrayList<Pedometer> getAllByDay(){
        return mList;
    }
    /**
     * The value from the last reloadPedometers run, not a fresh query.
     */
    public int getTodaySteps() {
        return todaySteps;
    }

    /**
     * Formats the date as a local day string and leaves the summing to PedometerDB.queryStepByDay.
     */
    public int getStepsByDate(Date mDate){
        SimpleDateFormat formatter = new SimpleDateFormat(TIMEFORMAT_DAY);
        return PedometerDB.queryStepByDay(MqHelper.getUserId(), formatter.format(mDate));
    }

    /**
     * Worked: 2000 steps give 1200 m, which is above 1000, so the result rounds half up to
     * "1.2公里"; 500 steps give 300 m and "300米". Exactly 1000 m stays in metres.
     */
    public String getStepsDistanceStr(Date date) {
        int steps = getStepsByDate(date);
        float distance = steps * DISTANCE_FOR_STEP;
        if (distance > 1000) {// 当距离大于1000米时，换算成公里
            BigDecimal big = new BigDecimal(distance / 1000.0);
            big = big.setScale(1, BigDecimal.ROUND_HALF_UP);
            return big.doubleValue() + "公里";
        } else {// 小于1000米
            BigDecimal big = new BigDecimal(distance);
            big = big.setScale(0, BigDecimal.ROUND_HALF_UP);
            return big.intValue() + "米";
        }

    }

    /**
     * Steps times 0.035, so 100 steps give 3.5, which is handed to UIUtils.getRoundupInt for the
     * integer result.
     */
    public int getStepsColory(Date date) {
        int steps = getStepsByDate(date);
        float col = steps * CALORIC_FOR_STEP;
        return UIUtils.getRoundupInt(col);
    }

    /**
     * 获取需要上传同步的步数数据
     *
     * @return ArrayList<Pedometer>
     */
    public ArrayList<Pedometer> getListForSync() {
        return PedometerDB.queryStepUnsyn(MqHelper.getUserId());
    }

    /**
     * 同步成功后，用List成功上传的数据刷新数据库
     *
     * @param list
     */
    public void refreshPedometerForSyncSuccess(ArrayList<Pedometer> list) {
        // A null or empty list writes nothing.
        if (null != list && list.size() != 0) {
            for (Pedometer pedometer : list) {
                // Moves the unsynced count into the synced one on the caller's own objects before
                // they are written back, so 10 synced and 4 unsynced become 14 and 0.
                pedometer.setStep_num_syn(pedometer.getSyncSteps() + pedometer.getUnSyncSteps());
                pedometer.setStep_num_unsyn(0);
            }
            PedometerDB.insert(list);
        }
    }


    /**
     * 返回同步的最后的时间，如果没有就返回0
     *
     * @return
     */
    public long getLastSyncTime() {
        // A null row or a parse failure yields 0. If the stored date carries the hour suffix,
        // parse(String) stops after the day part, so the result is local midnight of that day.
        Pedometer p = PedometerDB.queryLastStepSyn(MqHelper.getUserId());
        if (null != p) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat(TIMEFORMAT_DAY);
                Date d = formatter.parse(p.getDate());
                return d.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0l;
    }

    /**
     * 向数据库插入计步器数据
     *
     * @param list
     */
    public void insertPedometerToDB(ArrayList<Pedometer> list) {
        // A null or empty input changes nothing and posts no refresh.
        if (list != null && list.size() != 0) {
            PedometerDB.insert(list);
            reloadPedometers();
            if(mPedometerSwitch == 2){//如果当前默认状态，打开计步器
                setPedometerState(true);
            }else{
                notifyDataChanged();//因为setPedometerState已经刷新
            }
        }
    }

    /**
     * 得到用户当天计步数据的总览图数据 整理数据为24小时柱状图的数据
     *
     * @return ArrayList<Pedometer>
     */
    public ArrayList<Pedometer> getPedometerTodayByHour() {
        // Builds 24 zero slots labelled "01:00" to "24:00", slot i standing for hour i; i < 9 gets
        // a leading zero, so i = 8 gives "09:00" and i = 9 gives "10:00".
        ArrayList<Pedometer> pedometerToday = new ArrayList<Pedometer>();
        //为了得到24小时的完整数据，自己设置24小时的数据
        for (int i = 0; i < 24; i++) {
            Pedometer p = new Pedometer();
            p.setStep_num_syn(0);
            p.setStep_num_unsyn(0);
            if (i < 9) {
                p.setDateNeedtoShow("0" + (i + 1) + ":00");// 设置需要显示的24小时的时间点
            } else {
                p.setDateNeedtoShow((i + 1) + ":00");
            }
            p.setUserId(MqHelper.getUserId());
            pedometerToday.add(p);
        }
        // 与设置数据进行小时数据match，match到进行赋值
        ArrayList<Pedometer> pedometerListToday = PedometerDB.queryTodayStepListByHour(MqHelper.getUserId());
        // A row for hour 07 maps to "08:00", which is slot 7. Its counts replace the slot's rather
        // than add to them, so a later row for the same hour and user overwrites an earlier one;
        // null counts become 0.
        for (int i = 0; i < pedometerListToday.size(); i++) {
            // Needs a date with at least four dash-separated parts. The hour part plus one, as two
            // digits with ":00", must equal a slot label, and the user id must match.
            int slotHour = Integer.parseInt(pedometerListToday.get(i).getDate().split("-")[3]) + 1;
            String hour = (slotHour < 10 ? "0" + slotHour : "" + slotHour) + ":00";
            for (int j = 0; j < pedometerToday.size(); j++) {
                if (pedometerToday.get(j).getDateNeedtoShow().equals(hour) && pedometerToday.get(j).getUserId().equals(pedometerListToday.get(i).getUserId())) {
                    int step_syn = pedometerListToday.get(i).getStep_num_syn() == null ? 0 : pedometerListToday.get(i).getStep_num_syn();
                    int step_unsyn = pedometerListToday.get(i).getStep_num_unsyn() == null ? 0 : pedometerListToday.get(i).getStep_num_unsyn();
                    pedometerToday.get(j).setStep_num_syn(step_syn);
                    pedometerToday.get(j).setStep_num_unsyn(step_unsyn);

                }
            }
        }
        return pedometerToday;
    }

    /**
     * 返回最近一周的计步器整理数据
     * @return
     */
    public ArrayList<Pedometer> getPedometerRecentOneWeek(){
        // Seven day slots ending today: the calendar starts at today's local midnight minus 7 days
        // and adds one day before each slot. That gives today-6 through today, with today at index
        // 6, as reStructRecentOneWeekdataForChart expects.
        ArrayList<Pedometer> pedometerList = new ArrayList<Pedometer>();
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(TIMEFORMAT_DAY);
        String currentDay = formatter.format(date);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(formatter.parse(currentDay));
            calendar.add(Calendar.DAY_OF_YEAR, -7);
            for(int i =0;i<7;i++){
                Pedometer p = new Pedometer();
                p.setStep_num_syn(0);
                p.setStep_num_unsyn(0);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                p.setDate(formatter.format(calendar.getTime()));
                p.setUserId(MqHelper.getUserId());
                pedometerList.add(p);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ArrayList<Pedometer> pedometerListOriginal = PedometerDB.queryRecentOneWeekStepList(MqHelper.getUserId());
        for(int i=0;i<pedometerListOriginal.size();i++){
            for(int j=0;j<pedometerList.size();j++){
                // The first 10 characters of a stored date are its day part, so all hourly rows of
                // one day add into that day's slot, with null counts taken as 0; rows outside the
                // seven days match no slot.
                String originalDate = pedometerListOriginal.get(i).getDate().substring(0,TIMEFORMAT_DAY.length());
                if(pedometerList.get(j).getDate().equals(originalDate)){
                    int step_syn = pedometerListOriginal.get(i).getStep_num_syn()==null?0:pedometerListOriginal.get(i).getStep_num_syn();
                    int step_unsyn = pedometerListOriginal.get(i).getStep_num_unsyn()==null?0:pedometerListOriginal.get(i).getStep_num_unsyn();
                    pedometerList.get(j).setStep_num_syn(pedometerList.get(j).getStep_num_syn()+step_syn);
                    pedometerList.get(j).setStep_num_unsyn(pedometerList.get(j).getStep_num_unsyn()+step_unsyn);
                }
            }
        }
        return pedometerList;
    }

    /**
     * 返回最近一个月的计步器整理数据
     * @return
     */
    public ArrayList<Pedometer> getPedometerRecentOneMonth(){
        // Ten three-day buckets: the base is 27 days back and slot i starts at base plus 3i days,
        // so the slots start at today-27, today-24, and so on up to today.
        ArrayList<Pedometer> pedometerList = new ArrayList<Pedometer>();
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(TIMEFORMAT_DAY);
        String currentDay = formatter.format(date);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(formatter.parse(currentDay));
            calendar.add(Calendar.DAY_OF_YEAR, -27);
            String lastDay = formatter.format(calendar.getTime());
            // 从27天前开始，每3天取一个时间点，共10个
            for(int i=0;i<10;i++){
                Pedometer p = new Pedometer();
                p.setStep_num_syn(0);
                p.setStep_num_unsyn(0);
                // i*3 is an offset from the base, which works only because of the reset at the end
                // of each iteration; add is cumulative.
                calendar.add(Calendar.DAY_OF_YEAR , i*3);
                p.setDate(formatter.format(calendar.getTime()));
                p.setUserId(MqHelper.getUserId());
                pedometerList.add(p);
                calendar.setTime(formatter.parse(lastDay));
            }

            ArrayList<Pedometer> pedometerListOriginal = PedometerDB.queryRecentOneMonthStepList(MqHelper.getUserId());
            for(int i=0;i<pedometerListOriginal.size();i++){
                for(int j=0;j<pedometerList.size();j++){
                    String originalDate = pedometerListOriginal.get(i).getDate().substring(0,TIMEFORMAT_DAY.length());
                    String royalStartDate = pedometerList.get(j).getDate();
                    // Each bucket spans its start day and the two days after it, inclusive.
                    calendar.setTime(formatter.parse(pedometerList.get(j).getDate()));
                    calendar.add(Calendar.DAY_OF_YEAR , 2 );
                    String royalEndDate = formatter.format(calendar.getTime());
                    // Fixed-width, zero-padded yyyy-MM-dd strings compare in date order. A row
                    // from 25 days back therefore lands in bucket 0, which covers 27 to 25 days
                    // back; the last bucket covers today and the two days after.
                    if(originalDate.compareTo(royalStartDate)>=0&&originalDate.compareTo(royalEndDate)<=0){
                        int step_syn = pedometerListOriginal.get(i).getStep_num_syn()==null?0:pedometerListOriginal.get(i).getStep_num_syn();
                        int step_unsyn = pedometerListOriginal.get(i).getStep_num_unsyn()==null?0:pedometerListOriginal.get(i).getStep_num_unsyn();
                        pedometerList.get(j).setStep_num_syn(pedometerList.get(j).getStep_num_syn()+step_syn);
                        pedometerList.get(j).setStep_num_unsyn(pedometerList.get(j).getStep_num_unsyn()+step_unsyn);
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return pedometerList;
    }

    /**
     * 返回最近三个月的计步器整理数据
     * @return
     */
    public ArrayList<Pedometer> getPedometerRecentThreeMonth(){
        // Nine ten-day buckets from 80 days back: slot i starts at base plus 10i days, so the last
        // one starts today.
        ArrayList<Pedometer> pedometerList = new ArrayList<Pedometer>();
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(TIMEFORMAT_DAY);
        String currentDay = formatter.format(date);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(formatter.parse(currentDay));
            calendar.add(Calendar.DAY_OF_YEAR, -80);
            String lastDay = formatter.format(calendar.getTime());

            for(int i=0;i<9;i++){
                Pedometer p = new Pedometer();
                p.setStep_num_syn(0);
                p.setStep_num_unsyn(0);
                calendar.add(Calendar.DAY_OF_YEAR , i*10);
                p.setDate(formatter.format(calendar.getTime()));
                p.setUserId(MqHelper.getUserId());
                pedometerList.add(p);
                // Reset to the base for the same reason as in the monthly version, since i*10 is
                // an offset from the base.
                calendar.setTime(formatter.parse(lastDay));
            }

            ArrayList<Pedometer> pedometerListOriginal = PedometerDB.queryRecenThreeMonthStepList(MqHelper.getUserId());
            for(int i=0;i<pedometerListOriginal.size();i++){
                for(int j=0;j<pedometerList.size();j++){
                    String originalDate = pedometerListOriginal.get(i).getDate().substring(0,TIMEFORMAT_DAY.length());
                    String royalStartDate = pedometerList.get(j).getDate();
                    calendar.setTime(formatter.parse(pedometerList.get(j).getDate()));
                    // Each bucket spans its start day plus nine more, inclusive; a row from 75
                    // days back falls in bucket 0, which covers 80 to 71 days back.
                    calendar.add(Calendar.DAY_OF_YEAR , 9 );
                    String royalEndDate = formatter.format(calendar.getTime());
                    if(originalDate.compareTo(royalStartDate)>=0&&originalDate.compareTo(royalEndDate)<=0){
                        int step_syn = pedometerListOriginal.get(i).getStep_num_syn()==null?0:pedometerListOriginal.get(i).getStep_num_syn();
                        int step_unsyn = pedometerListOriginal.get(i).getStep_num_unsyn()==null?0:pedometerListOriginal.get(i).getStep_num_unsyn();
                        pedometerList.get(j).setStep_num_syn(pedometerList.get(j).getStep_num_syn()+step_syn);
                        pedometerList.get(j).setStep_num_unsyn(pedometerList.get(j).getStep_num_unsyn()+step_unsyn);
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return pedometerList;
    }

    /**
     * 得到最大值
     * @param pedometers
     * @return
     */
    public int getMaxStepFromArraylist(ArrayList<Pedometer> pedometers){
        // The largest synced-plus-unsynced total; an empty list gives 0, and totals below 0 never
        // win.
        int max = 0 ;
        for(int i=0;i<pedometers.size();i++){
            int sum = pedometers.get(i).getStep_num_unsyn();
            if(pedometers.get(i).getStep_num_syn()+sum>=max)
                max = pedometers.get(i).getStep_num_unsyn()+pedometers.get(i).getStep_num_syn();
        }
        return max;
    }

    /**
     * 因为最近一周需要显示星期，所以需要判断 ，整理一下数据
     * @param pedometers
     * @return
     */
    public ArrayList<Pedometer> reStructRecentOneWeekdataForChart(ArrayList<Pedometer> pedometers){
        // Index 6 is always labelled "今天" whatever its date, which relies on the list from
        // getPedometerRecentOneWeek ending today. If a date fails to parse, the loop stops there
        // and the later entries keep no label.
        SimpleDateFormat formatter = new SimpleDateFormat(TIMEFORMAT_DAY);
        try {
            Calendar calendar = Calendar.getInstance();
            for(int i =0;i<pedometers.size();i++) {
                calendar.setTime(formatter.parse(pedometers.get(i).getDate()));
                int today = calendar.get(Calendar.DAY_OF_WEEK); //1.星期日  2.星期一 3.星期二 4.星期三 5.星期四 6.星期五 7.星期六

                if (i == 6) {
                    pedometers.get(6).setDateNeedtoShow("今天");
                } else if (today == Calendar.MONDAY) {
                    pedometers.get(i).setDateNeedtoShow("周一");
                } else if (today == Calendar.TUESDAY) {
                    pedometers.get(i).setDateNeedtoShow("周二");
                } else if (today == Calendar.WEDNESDAY) {
                    pedometers.get(i).setDateNeedtoShow("周三");
                } else if (today == Calendar.THURSDAY) {
                    pedometers.get(i).setDateNeedtoShow("周四");
                } else if (today == Calendar.FRIDAY) {
                    pedometers.get(i).setDateNeedtoShow("周五");
                } else if (today == Calendar.SATURDAY) {
                    pedometers.get(i).setDateNeedtoShow("周六");
                } else if (today == Calendar.SUNDAY) {
                    pedometers.get(i).setDateNeedtoShow("周日");
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return pedometers;
    }

    /**
     * 因为最近一个月需要显示日期哪天的，所以需要判断 ，整理一下数据
     * @param pedometers
     * @return
     */
    public ArrayList<Pedometer> reStructRecentOneMonthdataForChart(ArrayList<Pedometer> pedometers){
        for(int i = 0 ;i<pedometers.size();i++){
            // Takes the third dash-separated field, the two-digit day with any leading zero, such
            // as "05".
            pedometers.get(i).setDateNeedtoShow(pedometers.get(i).getDate().split("-")[2]);
        }
        return pedometers;
    }

    /**
     * 因为最近一个季度需要显示哪月哪天，所以需要判断 ，整理一下数据
     * @param pedometers
     * @return
     */
    public ArrayList<Pedometer> reStructRecentThreeMonthdataForChart(ArrayList<Pedometer> pedometers){
        String upMonth = "" ; //之前月份
        for(int i = 0 ;i<pedometers.size();i++){

            // Needs a date with at least three dash-separated parts; the month is compared as text
            // with the previous entry's month.
            String date = pedometers.get(i).getDate();
            String month = date.split("-")[1];
            String day = date.split("-")[2];

            if(i==0){//第一个数据显示月份和日期
                pedometers.get(i).setDateNeedtoShow(month+"-"+day);
            }else if(i>0&&(month.equals(upMonth))){//月份变化时显示月份和日期，其他只需要显示日期number
                pedometers.get(i).setDateNeedtoShow(day);
            }else if(i>0){
                pedometers.get(i).setDateNeedtoShow(month+"-"+day);
            }
            upMonth = month;
        }
        return pedometers;
    }

    /**
     * 得到计步器开关状态
     * @return
     */
    public boolean getPedometerState(){
        return mPedometerState;
    }

    /**
     * 设置计步器开关状态
     * @param pedometerState
     */
    public void setPedometerState(boolean pedometerState){
        // Updates the in-memory flag, the switch value and the per-user preference together, so a
        // later loadSwitchState reads back the same choice.
        mPedometerState = pedometerState;
        if(mPedometerState){
            mPedometerSwitch = 1;
            PrefManager.getInstance().setInt(PEDOMETER_STATE_ON+MqHelper.getUserId(), 1);
        }else{
            mPedometerSwitch = 0;
            PrefManager.getInstance().setInt(PEDOMETER_STATE_ON+MqHelper.getUserId(), 0);
        }
        handler.sendEmptyMessage(2);//刷新开关状态
    }


    /**
     * In greenrobot EventBus an onEventAsync method is delivered on a background thread. This one
     * reloads the day totals, posts message 1, and then rereads the switch, which posts message 2.
     */
    public void onEventAsync(RefreshPedometerEvent event){
        reloadPedometers();
        notifyDataChanged();
        loadSwitchState();
    }

}
