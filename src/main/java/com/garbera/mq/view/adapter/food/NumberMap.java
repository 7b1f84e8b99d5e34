/*
 * Maps number pad key labels to integers: each digit string to its own value, "清空" to 10 and "删除"
 * to 11; looking up any other label, such as ".", returns null.
 */
package com.garbera.mq.view.adapter.food;

import java.util.HashMap;

public final class NumberMap {

	private NumberMap() {

	}

	public static final HashMap<String, Integer> mNumbersMap = new HashMap<String, Integer>(
			12);

	static {
		mNumbersMap.put("0", 0);
		mNumbersMap.put("1", 1);
		mNumbersMap.put("2", 2);
		mNumbersMap.put("3", 3);
		mNumbersMap.put("4", 4);
		mNumbersMap.put("5", 5);
		mNumbersMap.put("6", 6);
		mNumbersMap.put("7", 7);
		mNumbersMap.put("8", 8);
		mNumbersMap.put("9", 9);
		mNumbersMap.put("清空", 10);
		mNumbersMap.put("删除", 11);
	}
}
