package com.alretra.master.entity;

/**
 * Answer to a praise tap: isSupport tells whether the work is now praised by the user,
 * supportCount its praise count.
 */
public class GivePraiseData {

    private boolean isSupport;
    private int     supportCount;

    public boolean isSupport() {
        return isSupport;
    }

    public void setSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }
}
