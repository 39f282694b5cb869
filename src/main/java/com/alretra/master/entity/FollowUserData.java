/*
 * Carries one flag, via its accessors, saying whether a follow is mutual.
 */
package com.alretra.master.entity;

public class FollowUserData{

    private boolean isMutual;

    public boolean isMutual() {
        return isMutual;
    }

    public void setMutual(boolean mutual) {
        isMutual = mutual;
    }
}
