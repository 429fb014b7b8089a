/*
 * Builds a text dump of an exception: its message, if any, then one line per stack frame, each
 * preceded by "\n\r". Causes are not included.
 */
package com.garrofen.mocha.util;

public final class ExceptionFormatter {
	public static String formatException(Exception ex) {
		StringBuffer sb = new StringBuffer();
		if (ex.getMessage() != null) {
			sb.append("\n\r");
			sb.append(ex.getMessage());
		}
		// For message "x" and two frames the result is "\n\rx\n\rframe1\n\rframe2"; a null ex
		// throws NullPointerException.
		StackTraceElement[] stes = ex.getStackTrace();
		for (StackTraceElement ste : stes) {
			sb.append("\n\r");
			sb.append(ste.toString());
		}
		return sb.toString();
	}
}
