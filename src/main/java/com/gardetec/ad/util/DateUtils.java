/*
 * Parses text by a pattern into a Calendar set to the current time zone; Locale.US keeps the
 * result the same whatever the device's language is.
 */
package com.gardetec.ad.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateUtils {

	public static Calendar parse(String text, String pattern) throws ParseException {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new SimpleDateFormat(pattern, Locale.US).parse(text));
		return calendar;
	}
}
