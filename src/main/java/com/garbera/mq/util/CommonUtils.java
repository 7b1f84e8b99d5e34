/*
 * Holds small shared helpers: a click throttle and a day count between two dates.
 */
package com.garbera.mq.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 通用工具类
 * 
 */
public class CommonUtils {

    /**
     * Time of the last accepted click; it is shared by every caller in the process.
     */
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click within 800 ms of the last accepted one returns true and leaves lastClickTime
        // unchanged; a zero or negative gap, such as a clock moved back, counts as a new click.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    
    public static int getDatesDifferent(Date small, Date big){
        Calendar calStart=Calendar.getInstance();    //使用默认时区和语言环境获得一个日历。  
        Calendar calBack=Calendar.getInstance();//另外一个日历；  
        calStart.setTime(small);  
        calBack.setTime(big);  
        // Day-of-year is compared, plus the length of each year lying between the two dates.
        int years = calBack.get(Calendar.DAY_OF_YEAR)-calStart.get(Calendar.DAY_OF_YEAR);
        Calendar cal = (Calendar) calStart.clone();
        while (cal.get(Calendar.YEAR) < calBack.get(Calendar.YEAR)) {
            years += cal.getActualMaximum(Calendar.DAY_OF_YEAR);
            cal.add(Calendar.YEAR, 1);
        }
        while (cal.get(Calendar.YEAR) > calBack.get(Calendar.YEAR)) {
            cal.add(Calendar.YEAR, -1);
            years -= cal.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return Math.abs(years);
    }

}
