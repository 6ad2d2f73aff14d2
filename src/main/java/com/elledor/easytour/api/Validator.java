/*
 * Static checks for input strings: a mobile-number pattern and an empty test in which null counts
 * as empty.
 */
package com.elledor.easytour.api;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * **
 * 数据验证工具类
 * **
 */
public class Validator {

    //验证手机号
    public static boolean isPhoneNumber(String data) {
        // Eleven digits: a prefix of 13, 15 or 18 and then eight more digits, so 15012345678
        // matches.
        String regex = "^((13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(data);
        System.out.println(m.matches() + "---手机号码");
        return m.matches();
    }

    public static final boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
