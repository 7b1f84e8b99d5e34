/*
 * Number formatting: subZeroAndDot trims trailing zeros and a dangling dot ("12.500" to "12.5",
 * "3.00" to "3"), and formatFloatData rounds half up to one decimal.
 */
package com.garbera.mq.util;

import java.math.BigDecimal;

/**
 * 小数工具类
 * 
 */
public class NumUntils {
	/**
	 * 使用java正则表达式去掉多余的.与0
	 */
	public static String subZeroAndDot(String s){
		if(s.indexOf(".") > 0){
			s = s.replaceAll("0+?$", "");//去掉多余的0
			s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
		}
		return s;
	}
	
	public static double formatFloatData(float number){
		BigDecimal decimal = new BigDecimal(number);
		decimal = decimal.setScale(1,BigDecimal.ROUND_HALF_UP);
		return decimal.doubleValue();
	}
	
}
