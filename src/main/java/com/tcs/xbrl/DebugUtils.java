/*
 * When the DEBUG_XBRL system property exists at class load, prints each statement prefixed by the
 * current thread's stack frame at index 3.
 */
package com.tcs.xbrl;

public class DebugUtils {

	private static boolean DEBUG = System.getProperty("DEBUG_XBRL") != null;

	public static void sysout(Object statement) {
		if (DEBUG) {
			StackTraceElement[] stackTraces = Thread.getAllStackTraces().get(Thread.currentThread());
			System.out.println(stackTraces[3]+"  :  "+statement);
		}
	}

}
