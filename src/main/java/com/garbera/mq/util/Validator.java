/*
 * Checks user-entered strings against fixed regular expressions. Each method compiles its pattern
 * on every call, stores the pattern and matcher in the shared static fields, and returns whether
 * the whole string matches, so a null argument throws.
 */
package com.garbera.mq.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {
	
	private static Pattern pattern;
    private static Matcher matcher; 
	public static boolean isValidEmail(String email){  
        String check = "^[A-Za-z0-9][A-Za-z0-9-\\._]*@[A-Za-z0-9-\\._]+\\.([A-Za-z]{2,4})$";  
        pattern = Pattern.compile(check);  
        matcher = pattern.matcher(email);  
        return matcher.matches();  
    } 
	
	//6-12位的字符密码
	public static boolean isValidPassword(String password){  
        String check = "[A-Za-z0-9_]{6,12}";  
        pattern = Pattern.compile(check);  
        matcher = pattern.matcher(password);  
        return matcher.matches();  
    } 
	
	//2-12的组合字符昵称
	public static boolean isValidNickname(String nickname){  
        String check = "[\\w]{2,12}";  
        pattern = Pattern.compile(check);  
        matcher = pattern.matcher(nickname);  
        return matcher.matches();  
    } 
	
	//验证码
	public static boolean isValidCode(String code){  
        String check = "[\\d]{6}";  
        pattern = Pattern.compile(check);  
        matcher = pattern.matcher(code);  
        return matcher.matches();  
    } 
	
	//手机号码
	public static boolean isPhone(String phone){  
		// A 1, then a digit from 1 to 9, then nine digits, which is 11 digits in all, as in
		// 13800000000.
		String check = "^1[1-9][\\d]{9}";  
        pattern = Pattern.compile(check);  
        matcher = pattern.matcher(phone);  
        return matcher.matches();  
    } 
	
	//QQ号
	public static boolean isQQ(String qq){  
        String check = "[\\d]{5,11}";  
        pattern = Pattern.compile(check);  
        matcher = pattern.matcher(qq);  
        return matcher.matches();  
    } 

}
