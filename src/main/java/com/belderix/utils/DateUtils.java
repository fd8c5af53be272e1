/*
 * Formats, parses and compares dates with java.text and Calendar in the default time zone and
 * locale, producing Chinese weekday, quarter and relative-time labels. Each method builds its own
 * SimpleDateFormat or Calendar, so no formatter instance is shared between calls or threads. The
 * elapsed-time checks take an epoch-millisecond timestamp and compare it with
 * System.currentTimeMillis, and the trailing format and parse methods only delegate.
 */
package com.belderix.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	// 转换成 Date
	public static Date ConverToDate(String strDate) throws Exception {
		// Parses the yyyy-MM-dd pattern from the start of strDate; a string that does not begin in
		// that shape throws ParseException.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.parse(strDate);
	}

	// 按指定格式获取当前时间字符串

	public static String getDateStrNow(String dateType) {
		// A pattern that SimpleDateFormat rejects throws IllegalArgumentException.
		SimpleDateFormat formatter = new SimpleDateFormat(dateType);
		Date curDate = new Date();// 获取当前时间
		return formatter.format(curDate);
	}

	/**
	 * 获取星期
	 * 
	 * @param pTime
	 *            (2016-02-04)
	 * @return（星期四）
	 */

	public static String getWeeks(String pTime) {
		String week = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();

		try {
			// If parsing fails the Calendar keeps the current time, so the result is today's
			// weekday rather than an empty string.
			c.setTime(format.parse(pTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			week += "星期日";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 2) {
			week += "星期一";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 3) {
			week += "星期二";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 4) {
			week += "星期三";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 5) {
			week += "星期四";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 6) {
			week += "星期五";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 7) {
			week += "星期六";
		}
		return week;
	}

	public static String getWeek() {
		String str = "";
		Calendar calendar = Calendar.getInstance();
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.MONDAY:
			str = "星期一";
			break;

		case Calendar.TUESDAY:
			str = "星期二";
			break;

		case Calendar.WEDNESDAY:
			str = "星期三";
			break;

		case Calendar.THURSDAY:
			str = "星期四";
			break;

		case Calendar.FRIDAY:
			str = "星期五";
			break;

		case Calendar.SATURDAY:
			str = "星期六";
			break;

		case Calendar.SUNDAY:
			str = "星期日";
			break;

		default:
			break;
		}

		return str;
	}

	public static Calendar getDateNow() {
		return Calendar.getInstance();
	}

	public static String dateToStamp(String s) throws ParseException {
		// yyyy takes four digits and M the remaining ones, so a year followed by a month number
		// parses to midnight on the first of that month, returned as epoch milliseconds in a
		// decimal string.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyM");
		Date date = simpleDateFormat.parse(s);
		long ts = date.getTime();
		return String.valueOf(ts);
	}
	
	public static String getDateStr(long time, String dateType) {
		SimpleDateFormat formatter = new SimpleDateFormat(dateType);
		return formatter.format(new Date(time));
	}
	
	public static Date getDateByStr(String date, String dateType) {
		SimpleDateFormat formatter = new SimpleDateFormat(dateType);
		Date date1 = null;
		try {
			date1 = formatter.parse(date);
		} catch (ParseException e) {
			date1 = new Date();
		}
		return date1;
	}

	/**
	 * time is a past time in milliseconds. Up to one second shows "1秒前"; a day or more shows the
	 * date itself.
	 */
	public static String getSectionByTime(long time) {
		String dateStr;
		// A future time gives a negative difference and falls through to "1秒前"; 90 minutes ago is
		// 5,400,000 ms, which integer division turns into "1小时前".
		long subsecond = System.currentTimeMillis() - time;
		if (subsecond >= 24 * 60 * 60 * 1000) {
			dateStr = getDateStr(time, "MM-dd HH:mm");
		} else if (subsecond >= 60 * 60 * 1000) {
			int hour = (int) (subsecond / (60 * 60 * 1000));
			dateStr = hour + "小时前";
		} else if (subsecond >= 60 * 1000) {
			int minute = (int) (subsecond / (60 * 1000));
			dateStr = minute + "分钟前";
		} else if (subsecond > 1000) {
			dateStr = (subsecond / 1000) + "秒前";
		} else {
			dateStr = "1秒前";
		}
		return dateStr;
	}

	/**
	 * secondDiff is in milliseconds. With isContinure each unit recurses on the remainder:
	 * 90,061,000 ms gives 1天, then 3,661,000 gives 1小时, 61,000 gives 1分 and 1,000 gives 1秒, so
	 * "1天1小时1分1秒"; without it only "1天". A zero remainder adds nothing, and 1 to 999 ms gives
	 * "0秒".
	 */
	public static String getReckonByTime(long secondDiff, boolean isContinure) {
		String time = "";
		if (secondDiff >= 24 * 60 * 60 * 1000) {
			int day = (int) (secondDiff / (24 * 60 * 60 * 1000));
			time = day + "天";
			if (isContinure)
				time += getReckonByTime(secondDiff % (24 * 60 * 60 * 1000),
						isContinure);
		} else if (secondDiff >= 60 * 60 * 1000) {
			int hour = (int) (secondDiff / (60 * 60 * 1000));
			time = hour + "小时";
			if (isContinure)
				time += getReckonByTime(secondDiff % (60 * 60 * 1000),
						isContinure);
		} else if (secondDiff >= 60 * 1000) {
			int minute = (int) (secondDiff / (60 * 1000));
			time = minute + "分";
			if (isContinure)
				time += getReckonByTime(secondDiff % (60 * 1000), isContinure);
		} else if (secondDiff > 0)
			time += (secondDiff / 1000) + "秒";
		return time;
	}

	/**
	 * 一星期有效
	 * @return 判断是否一星期内的未读缓存
	 */
	public static boolean isReadCacheValid(long secondDiff){
		// secondDiff is a past epoch-millisecond timestamp; a future one gives a negative age and
		// counts as valid.
		double subsecond = System.currentTimeMillis() - secondDiff;
		double day = subsecond*1.0/(24*60*60*1000);
		return day<7;
	}

	/**
	 * 24小时内有效
	 * @return 判断是否一天内的签到提示
	 */
	public static boolean isSignTipValid(long secondDiff){
		double subsecond = System.currentTimeMillis() - secondDiff;
		double day = subsecond*1.0/(60*60*1000);
		// Unlike the seven-day checks, this bound is inclusive: exactly 24 hours still counts.
		return day<=24;
	}

	/**
	 * 一星期有效
	 * @return 判断是否一星期内的全局功能新手引导
	 */
	public static boolean isOverallFunctionNew(long secondDiff){
		double subsecond = System.currentTimeMillis() - secondDiff;
		double day = subsecond*1.0/(24*60*60*1000);
		return day<7;
	}


	/**
	 * 获取当前季度
	 */
	public static String getCurrentQuarter() {
		String season="UNKOWN";
		Calendar c = Calendar.getInstance();
		int month = c.get(Calendar.MONTH);
		// MONTH is zero-based, so May is 4 and 4 / 3 = 1 selects the second quarter.
		switch (month /3) {
			case 0:
				season = "一";
				break;
			case 1:
				season = "二";
				break;
			case 2:
				season = "三";
				break;
			case 3:
				season = "四";
				break;
			default:
				break;
		}
		return season;
	}

	/**
	 * 获得当前季度，以Q1,Q2,Q3,Q4表示
	 * */
	public static String getCurrentQuarterLetter(){
		String season="UNKOWN";
		Calendar c =Calendar.getInstance();
		int month = c.get(Calendar.MONTH);
		switch (month /3) {
			case 0:
				season = "Q1";
				break;
			case 1:
				season = "Q2";
				break;
			case 2:
				season = "Q3";
				break;
			case 3:
				season = "Q4";
				break;
			default:
				break;
		}
		return season;
	}


	/**
	 * field is a Calendar constant and amount may be negative to go back; Calendar.add carries
	 * into larger fields and clamps a day missing from the target month to that month's last day.
	 */
	public static String getAmountDate(long time,String format,int field,int amount){
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(time));
		cal.add(field,amount);
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(cal.getTime());
	}

	/**
	 * 获取多少年之前或之后的时间
	 */
	public static String getYearAmountDate(long time,String format,int amount){
		return getAmountDate(time,format,Calendar.YEAR,amount);
	}

	/**
	 * 获取多少月之前或之后的时间
	 */
	public static String getMonthAmountDate(long time,String format,int amount){
		return getAmountDate(time,format,Calendar.MONTH,amount);
	}
	

	/**
	 * Same as the long overload, but it starts from a Date.
	 */
	public static String getAmountDate(Date date,String format,int field,int amount){
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(field,amount);
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(cal.getTime());
	}

	/**
	 * 获取多少年之前或之后的时间
	 */
	public static String getYearAmountDate(Date date,String format,int amount){
		return getAmountDate(date,format,Calendar.YEAR,amount);
	}

	/**
	 * 获取多少月之前或之后的时间
	 */
	public static String getMonthAmountDate(Date date,String format,int amount){
		return getAmountDate(date,format,Calendar.MONTH,amount);
	}

	public static String formatDate(long time, String dateType) {
		return getDateStr(time, dateType);
	}

	/** How long ago time (in milliseconds) was, e.g. "5分钟前"; a day or more shows the date. */
	public static String formatTime(long time) {
		return getSectionByTime(time);
	}

	/** Unparseable input yields the current time. */
	public static Date parseDate(String date, String dateType) {
		return getDateByStr(date, dateType);
	}
}
