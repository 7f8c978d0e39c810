/*
 * Maps each format constant to a pattern from CommonConstants and hands out a new SimpleDateFormat
 * for it in CommonConstants.DEFAULT_LOCALE. Parsing and formatting therefore follow one fixed
 * locale, not the device's.
 */
package com.vellemex.formulaDeck.enums;

import com.vellemex.formulaDeck.constants.CommonConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public enum DateFormatEnum {

	YMDHMS(CommonConstants.YMDHMS),
	YMD(CommonConstants.YMD),
	DMY(CommonConstants.DMY);

	private String mPattern;

	DateFormatEnum(String pattern)
	{
		mPattern = pattern;
	}

	/**
	 * A new formatter each call, since SimpleDateFormat is not thread-safe.
	 */
	public DateFormat getDateFormat()
	{
		return new SimpleDateFormat(mPattern, CommonConstants.DEFAULT_LOCALE);
	}
}
