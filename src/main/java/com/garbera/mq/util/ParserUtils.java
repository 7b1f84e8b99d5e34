package com.garbera.mq.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ParserUtils {

	/**
	 * URL-encodes a query value as UTF-8; null gives "".
	 */
	public static String toUTF(String value) {
		if (value == null)
			return "";
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
