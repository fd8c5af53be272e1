/*
 * Nested holders of int codes for the message what and arg1 fields; ARG2 defines none.
 */
package com.belderix.base.handler;

public class MessageArg {
	public static class WHAT {
		public final static int UI_MESSAGE = 0;
	}

	public static class ARG1 {
		public final static int TOAST_MESSAGE = 100;
		public final static int CALL_BACKMETHOD = 101;
	}

	public static class ARG2 {
	}
}
