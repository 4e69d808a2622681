/*
 * Formats a date with the caller's pattern, building a new SimpleDateFormat on each call because
 * that class keeps mutable state.
 */
package com.zenbelor.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DataUtils {

	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
