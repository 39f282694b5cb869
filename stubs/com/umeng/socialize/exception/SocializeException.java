// Stand-in for the Umeng social SDK: an error of the sign-in/share service (this stand-in never
// fails, so it is only named by the callbacks).
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
}
