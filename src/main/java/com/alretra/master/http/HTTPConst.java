/*
 * Shared constants for request actions, third-party account type keys, gender codes and element
 * types.
 */
package com.alretra.master.http;

public class HTTPConst {

    public static final String ACTION_REGISTER = "register";
    public static final String ACTION_RESETPWD = "resetpwd";

    public final static String ACCOUNTTYPEKEY_QQ     = "qq";
    public final static String ACCOUNTTYPEKEY_WEIXIN = "weixin";
    public final static String ACCOUNTTYPEKEY_WEIBO  = "sinaweibo";
    /**
     * GENDER 男1 女2
     */
    public static final int    GENDER_UNKNOWN        = 0;
    public static final int    GENDER_BOY            = 1;
    public static final int    GENDER_GIRL           = 2;


    /**
     * Element type values 1 and 2 are the same numbers as the gender codes, so the value alone
     * does not tell which set it belongs to.
     */
    public static final int ELEMENTTYPE_IMAGE = 1;
    public static final int ELEMENTTYPE_TEXT = 2;
}
