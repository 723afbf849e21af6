/*
 * Converts scaled integer quote prices and numeric yyyyMMddHHmmss quote times into display text,
 * and builds current-date strings. Price precision comes from the code table that
 * Utils.parseCodeListXml stores in codeList. findCode looks a code up there, getDevideNumber and
 * getDataFormat read its mul and dec, and callers pass those results to formatPrice or formatLong.
 * All time helpers go through parseTime, which picks a pattern from the input's shape, and the
 * private format method. Until the table is parsed, every lookup falls back to a divisor of 10000
 * and the pattern "0.00".
 */
package com.bellalor.jiaoyijie.util;

import com.bellalor.jiaoyijie.bean.ForeExchgeModel;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 行情数据与时间的格式化。行情价格是按品种 mul 放大的整数（默认10000）；行情时间是 yyyyMMddHHmmss
 * 形式的数字，如 20160512093000。
 */
public class DataUtil {

	/**
	 * 最近一次 Utils.parseCodeListXml 解析出的码表，用来按代码查 mul 和 dec
	 */
	static List<ForeExchgeModel> codeList;

	private static final String QUOTE_TIME = "yyyyMMddHHmmss";
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Scans the table in order and returns the first entry whose code equals the argument. It
	 * returns null when the table is not loaded yet, the code is null or nothing matches, so
	 * callers apply their defaults. The field is copied to a local first, so a replacement by
	 * parseCodeListXml cannot switch lists partway through the scan.
	 */
	private static ForeExchgeModel findCode(String code) {
		List<ForeExchgeModel> list = codeList;
		if (list != null && code != null) {
			for (ForeExchgeModel model : list) {
				if (model != null && code.equals(model.getCode())) {
					return model;
				}
			}
		}
		return null;
	}

	/**
	 * 品种价格的显示格式，按码表 dec（0..5 位小数），默认 "0.00"
	 */
	public static String getDataFormat(String code) {
		ForeExchgeModel model = findCode(code);
		if (model != null && model.getDec() != null) {
			// A dec that is not an integer string makes Integer.valueOf throw
			// NumberFormatException. Out-of-range values such as 7 or -1 fall through to "0.00".
			int dec = Integer.valueOf(model.getDec());
			if (dec == 0) {
				return "0";
			} else if (dec > 0 && dec <= 5) {
				// Keeps "0." plus dec zeros: dec 3 gives substring(0, 5), which is "0.000".
				return "0.00000".substring(0, 2 + dec);
			}
		}
		return "0.00";
	}

	/**
	 * 品种价格的除数，按码表 mul，默认 10000
	 */
	public static int getDevideNumber(String code) {
		ForeExchgeModel model = findCode(code);
		if (model != null && model.getMul() != null) {
			// A mul that is not numeric throws NumberFormatException here instead of falling back
			// to 10000.
			return Integer.valueOf(model.getMul());
		}
		return 10000;
	}

	public static String formatLong(long value, String format, int devideNumber) {
		// Divides in double so the fraction survives. For example, value 12345 with divisor 10000
		// gives 1.2345, which format "0.00" shows as "1.23". A divisor of 0 gives an infinite
		// value instead of throwing.
		return new DecimalFormat(format).format((double) value / devideNumber);
	}

	public static String formatPrice(long value, String format, int devideNumber) {
		return formatLong(value, format, devideNumber);
	}

	public static String formatFloat(double value, String format, int devideNumber) {
		return new DecimalFormat(format).format(value / devideNumber);
	}

	/**
	 * 按默认除数 10000 还原后格式化
	 */
	public static String formatFloat(double value, String format) {
		return formatFloat(value, format, 10000);
	}

	/**
	 * 不还原，直接格式化（KDJ、RSI 等指标值）
	 */
	public static String formatF(double value, String format) {
		return new DecimalFormat(format).format(value);
	}

	/**
	 * 涨跌幅：offset / pClose 的百分比，如 "1.25%"
	 */
	public static String getPercentData(String offset, String pClose) {
		double close = Double.parseDouble(pClose);
		// A zero previous close gives 0 instead of dividing by zero. Offset "0.0125" over pClose
		// "1" gives 1.25, shown as "1.25%". pClose is always parsed, but offset is parsed only
		// when the close is non-zero.
		double percent = close == 0 ? 0 : Double.parseDouble(offset) / close * 100;
		return new DecimalFormat("0.00").format(percent) + "%";
	}

	/**
	 * 行情时间 yyyyMMddHHmmss 或 "yyyy-MM-dd HH:mm:ss" 转成 Date，无法解析时为 null
	 */
	static Date parseTime(String time) {
		if (time == null) {
			return null;
		}
		// Exactly 14 digits means the compact quote form. Anything else is tried as "yyyy-MM-dd
		// HH:mm:ss".
		String pattern = time.matches("\\d{14}") ? QUOTE_TIME : DATE_TIME;
		try {
			// A new formatter is built on every call because SimpleDateFormat keeps mutable state
			// between calls.
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
		} catch (ParseException e) {
			return null;
		}
	}

	private static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	/**
	 * 行情时间按 pattern 显示，无法解析时为 ""
	 */
	public static String formatLongDate(long time, String pattern) {
		// A long has no leading zeros, so only a full 14-digit value matches the quote pattern.
		// Shorter values are tried with the dashed pattern, fail, and give "".
		Date date = parseTime(String.valueOf(time));
		return date == null ? "" : format(date, pattern);
	}

	public static String formatLongDate(long time) {
		return formatLongDate(time, DATE_TIME);
	}

	public static String getDate(long time) {
		return formatLongDate(time, DATE_TIME);
	}

	public static String getTimeOfDate(long time, String pattern) {
		return formatLongDate(time, pattern);
	}

	/**
	 * 行情时间的时分秒
	 */
	public static String getTimeOfDate(long time) {
		return formatLongDate(time, "HH:mm:ss");
	}

	/**
	 * 今天 openAndClose[0]:openAndClose[1] 的开盘时间
	 */
	public static String getStartDate1(int[] openAndClose) {
		Calendar c = Calendar.getInstance();
		// Only hour, minute and second are set; the milliseconds keep the current value, which
		// DATE_TIME does not show. The array needs at least two elements here and four in
		// getNextDate.
		c.set(Calendar.HOUR_OF_DAY, openAndClose[0]);
		c.set(Calendar.MINUTE, openAndClose[1]);
		c.set(Calendar.SECOND, 0);
		return format(c.getTime(), DATE_TIME);
	}

	/**
	 * 收盘时间 openAndClose[2]:openAndClose[3]；不晚于开盘时间时在次日
	 */
	public static String getNextDate(int[] openAndClose) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, openAndClose[2]);
		c.set(Calendar.MINUTE, openAndClose[3]);
		c.set(Calendar.SECOND, 0);
		// Compares minutes since midnight. A session from 21:00 to 02:30 gives 150 <= 1260, so the
		// close moves to tomorrow. An open equal to the close also counts as the next day.
		if (openAndClose[2] * 60 + openAndClose[3] <= openAndClose[0] * 60 + openAndClose[1]) {
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		return format(c.getTime(), DATE_TIME);
	}

	/**
	 * 品种名称里的交易时段 "HH:mm-HH:mm"，返回 {开盘, 收盘}；名称里没有时为 null
	 */
	public static String[] getStartCloseTimes(String name) {
		if (name == null) {
			return null;
		}
		// Takes the first H:mm or HH:mm pair joined by '-' or '~', with optional spaces. For
		// example, "xx 9:30 - 16:00" gives {"9:30", "16:00"}. The hours and minutes are not
		// range-checked.
		Matcher m = Pattern.compile("(\\d{1,2}:\\d{2})\\s*[-~]\\s*(\\d{1,2}:\\d{2})").matcher(name);
		if (m.find()) {
			return new String[] { m.group(1), m.group(2) };
		}
		return null;
	}

	/**
	 * 当前时间毫秒数（自选表 insertTime 排序用）
	 */
	public static String getSystemTime() {
		return String.valueOf(System.currentTimeMillis());
	}

	public static String getCurrentData() {
		return format(new Date(), DATE_TIME);
	}

	/**
	 * 紧凑的当前时间，用于拼交易订单号
	 */
	public static String getCurrentData1() {
		// The result is always a 14-digit string with no separators.
		return format(new Date(), QUOTE_TIME);
	}

	public static String getNowDate2() {
		return format(new Date(), "yyyy-MM-dd");
	}

	public static String getNowDateToSeconds() {
		return format(new Date(), DATE_TIME);
	}

	/**
	 * 今天是星期几，星期日为1
	 */
	public static int getToDayOfWeek() {
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 本周七天的日期 "yyyy-MM-dd"，从星期日开始
	 */
	public static List<String> getWeekDays() {
		Calendar c = Calendar.getInstance();
		// Steps back DAY_OF_WEEK - 1 days to reach this week's Sunday; on a Wednesday (4) that is
		// -3. Calendar.add carries the change across month and year ends.
		c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
		List<String> days = new ArrayList<String>();
		for (int i = 0; i < 7; i++) {
			days.add(format(c.getTime(), "yyyy-MM-dd"));
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		return days;
	}
}
