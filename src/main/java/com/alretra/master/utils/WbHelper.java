package com.alretra.master.utils;

/**
 * Weibo on the share service (UmHelper), set up before a Weibo sign-in or share. The stand-in
 * service needs no per-platform handler or app key, so there is nothing further to register.
 */
public class WbHelper {

    public static void init() {
    }
}
