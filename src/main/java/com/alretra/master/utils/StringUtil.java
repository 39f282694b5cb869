package com.alretra.master.utils;

import android.text.TextUtils;

import com.alretra.master.http.HTTPConst;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Input checks and display formats.
 */
public class StringUtil {

    /**
     * A mainland mobile number: 11 digits, "1" then 3-9.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * True when the password length is NOT allowed, i.e. outside 6-16 characters.
     */
    public static boolean IsPasswLength(String password) {
        return password.length() < 6 || password.length() > 16;
    }

    /**
     * Gender code to its text: 1 "男", 2 "女", anything else (unknown) "".
     */
    public static String stirngSex(int gender) {
        if (gender == HTTPConst.GENDER_BOY) {
            return "男";
        } else if (gender == HTTPConst.GENDER_GIRL) {
            return "女";
        }
        return "";
    }

    /**
     * Gender text back to its code: "男" 1, "女" 2, anything else 0 (unknown).
     */
    public static int intSex(String sex) {
        if ("男".equals(sex)) {
            return HTTPConst.GENDER_BOY;
        } else if ("女".equals(sex)) {
            return HTTPConst.GENDER_GIRL;
        }
        return HTTPConst.GENDER_UNKNOWN;
    }

    /**
     * A profession or area for display: "未填写" when empty.
     */
    public static String setProfessionArea(String text) {
        return TextUtils.isEmpty(text) ? "未填写" : text;
    }

    /**
     * The current time as "HH:mm".
     */
    public static String getData_HH_mm() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /**
     * Index of the n-th (1-based) occurrence of sub in string, or 0 when there is none (so a
     * caller colouring the text up to it colours nothing).
     */
    public static int getCharacterPosition(String string, String sub, int n) {
        int index = -1;
        for (int i = 0; i < n; i++) {
            index = string.indexOf(sub, index + 1);
            if (index < 0) {
                return 0;
            }
        }
        return index;
    }

    /**
     * True for a non-empty string of digits only.
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("\\d+");
    }
}
