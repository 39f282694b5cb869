/*
 * Empty class with no fields, so instances carry no data.
 */
package com.alretra.master.event;

public class EventObject14 {

}
