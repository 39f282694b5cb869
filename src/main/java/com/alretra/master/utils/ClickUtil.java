/*
 * canClick returns true only when more than delay ms have passed since the previous call. Every
 * call, allowed or not, restarts the wait, so with delay 500, taps 300ms apart are all refused
 * after the first.
 */
package com.alretra.master.utils;

public class ClickUtil {
    private long delay; //间隔时间
    private long lastTime;

    public ClickUtil(long delay) {
        this.delay = delay;
    }

    public boolean canClick() {
        boolean boo = false;
        if ((System.currentTimeMillis() - lastTime) > delay) {
            boo = true;
            lastTime = System.currentTimeMillis();
        }else{
            lastTime = System.currentTimeMillis();
        }
        return boo;
    }
}
