/*
 * Holds one shared, mutable padding value, PUSH_PADDING, initially 20.
 */
package com.alretra.master.core;

public class DrawConst {

    public static int PUSH_PADDING = 20;

}
