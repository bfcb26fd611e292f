/*
 * Static helpers for null-or-empty checks, splitting on the pipe character, two-digit padding and
 * money formatting. The two money formatters parse the same way and differ only in digit grouping.
 */
package com.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class StringUtil {
	
	public static boolean isBlank(String str){
		// A whitespace-only string is not blank.
		if(str == null || "".equals(str))
			return true;
		return false;
	}
	
	public static boolean isNotBlank(String str){
		
		return !isBlank(str);
	}
	
	public static String[] splitDownLine(String str){
		// The pipe is escaped because split takes a regex. Trailing empty fields are dropped.
		return str.split("\\|");
	}
	
	public static String getNiceString(int num) {
		// Keeps the last two characters, so 7 gives "007" and then "07", and 123 gives "23".
		String p = "00" + num;
		return p.substring(p.length() - 2, p.length());
	}

	public static String formatMoney(String temp) {
		String result = "";
		Double d;
		try {
			if (isNotBlank(temp)) {
				d = Double.parseDouble(temp);
				BigDecimal amount = new BigDecimal(d.doubleValue());
				// For example, "1234.5" gives "1,234.50". Blank or unparseable input gives "".
				DecimalFormat df = new DecimalFormat("###,##0.00");
				result = df.format(amount);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String formatMoneyForRequest(String temp) {
		String result = "";
		Double d;
		try {
			if (isNotBlank(temp)) {
				d = Double.parseDouble(temp);
				BigDecimal amount = new BigDecimal(d.doubleValue());
				// Same as above without grouping, so "1234.5" gives "1234.50".
				DecimalFormat df = new DecimalFormat("##0.00");
				result = df.format(amount);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
