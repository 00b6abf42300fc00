/*
 * Stand-in for the DateUtil of the xuanzhi tools library, which no registry serves: the member
 * that the project calls, handed on to SimpleDateFormat.
 */
package com.xuanzhi.tools.text;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
