/*
 * String helpers for the app: converting full-width characters to ASCII, swapping Chinese
 * punctuation, building length-limiting input filters, null-or-empty checks, compact count
 * formatting, reading a URL query parameter, and counting Chinese characters. getUrlPara relies on
 * isUrlParaAt to accept only real parameter names, and chinessLength relies on isChinese. No
 * method keeps state between calls.
 */
package com.garbera.mq.util;

import android.content.Context;
import android.text.InputFilter;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ToastLengthFilter;

/**
 * 字符操作类
 *
 */
public class StringUtil {
	
	/**
	 * Maps the ideographic space (12288) to an ASCII space and shifts full-width forms 65281 to
	 * 65374 down by 65248, so 65313 becomes 65 ('A').
	 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}
	
	public static String stringFilter(String str){
		str=str.replaceAll("【","[").replaceAll("】","]").replaceAll("！","!").replaceAll("：",":");//替换中文标号
		String regEx="[『』]"; //清除特殊符号
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}
	
	public static InputFilter getInputLengthFilter(Context context,int maxLen,boolean checkChina,String content){
		ToastLengthFilter filter = new ToastLengthFilter(maxLen,checkChina,maxLen,content,context);
		return filter;
	}
	
	public static InputFilter[] getInputLengthFilters(Context context,int maxLen,boolean checkChina,String content){
		InputFilter filter = new ToastLengthFilter(maxLen,checkChina,maxLen,content,context);
		return new InputFilter[] { filter };
	}
	
	public static InputFilter[] getInputLengthFilters(Context context,int maxLen,boolean checkChina){
		InputFilter filter = new ToastLengthFilter(maxLen,checkChina,maxLen,null,context);
		return new InputFilter[] { filter };
	}
	
	/**
	 * 判断指定字符串是否为空
	 * @param str
	 * @return
	 */
	public static boolean isNullOrEmpty(String str){
		// True only for null or zero length, so a string of spaces counts as non-empty.
		return (str == null || (str!=null && "".equals(str)));
	}
	
	public String toUTF(String str) {
		String s = "";
		try {
			int j = 0;
			s = str;
			int l = str.length();
			while (j < l) {
				char c = str.charAt(j);
				// Each character from 0x4E00 to 0x9EAE is percent-encoded as UTF-8 and every copy
				// of it in s is replaced at once. Any exception turns the result into an empty
				// string.
				if (c >= 0x4E00 && c < 0x9EAF) {
					String os = "" + str.charAt(j);
					String ts = URLEncoder.encode(os, "utf-8");
					s = s.replaceAll(os, ts);
				}
				j++;
			}

		} catch (Exception e) {
			LogUtils.LOGE("toUTF", e.getMessage());
			s = "";
		}
		return s;
	}
	
	public static String setreplynum(int num1){
		String result = String.valueOf(num1);
		// Values above 99999 are shown in units of ten thousand with at most one decimal and a "w"
		// suffix: 123456 gives "12.3w", and 100000 gives "10w".
		if(num1>99999){
			double num = num1/10000.0;
			DecimalFormat df = new DecimalFormat("#.#");
			result = df.format(num)+"w";
		}
		return result;
	}
	
	public static String setreplynum(long num1){
		String result = String.valueOf(num1);
		if(num1>99999){
			double num = num1/10000.0;
			DecimalFormat df = new DecimalFormat("#.#");
			result = df.format(num)+"w";
		}
		return result;
	}
	
	/**
	 * 根据url和参数名取参数值(全部转换为小写)
	 * @param url
	 * @param name
	 * @return
	 */
	public static String getUrlPara(String url,String name) {
		  String ret = "";
		  // A '?' at index 0 or no '?' at all gives an empty result. Only the URL is lowercased,
		  // so a name with capitals never matches.
		  if(url.indexOf("?")>0){
			  url = url.substring(url.indexOf("?"));
			  url = url.toLowerCase();
			  
			  int start = url.indexOf(name);
			  // Skips matches not preceded by '?' or '&' and followed by '=', so "?xid=1&id=2"
			  // with "id" gives "2".
			  while (start > 0 && !isUrlParaAt(url, name, start)) {
				  start = url.indexOf(name, start + 1);
			  }
		      if (start < 0) {
		         ret = "";
		      }else{
			      int end;
			      // The first occurrence of name that follows "?" or "&" and precedes "=" is used,
			      // and the "=" is skipped. For example, "a?ID=5&x=1" with "id" gives
			      // "5".
			      start += name.length()+1;
			      // The value ends at the next '&', otherwise at the next '?', otherwise at the
			      // end of the string.
			      end = url.indexOf("&", start);
			      if (end < 0){
			    	  end = url.indexOf("?", start);
			    	  if(end<0)
			    		  end = url.length();
			      }
			      ret = url.substring(start, end);
		      }
		  }
		  return ret;
	 }
	
	 private static boolean isUrlParaAt(String url, String name, int start) {
		  char before = url.charAt(start - 1);
		  int after = start + name.length();
		  // The length check keeps charAt in range when the name ends the string.
		  return (before == '?' || before == '&') && after < url.length() && url.charAt(after) == '=';
	 }
	
	 public static boolean isChinese(char c) {
		    Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
		    // General punctuation counts as Chinese too, so a character such as an em dash is
		    // counted.
		    if (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
		            || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
		            || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
		            || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
		        return true;
		    }
		    return false;
	 }
	 /**
	  * 获取字符串中中文的数量
	  * */
	 public static int chinessLength(String str){
		 
		 int length =0;
		    char[] cr = str.toCharArray();
			for (char c : cr) {
			    if (isChinese(c)) {
			        length++;
			    }
			}
			return length;
	 }

}//end class
