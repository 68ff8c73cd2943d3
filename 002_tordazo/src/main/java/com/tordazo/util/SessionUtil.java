/*
 * Holds one public static string that is not final, so any code may reassign it.
 */
package com.tordazo.util;

import java.io.Serializable;

public class SessionUtil implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String CALL_RECORD_ID_SESSION = "-9999.00.01";
}
