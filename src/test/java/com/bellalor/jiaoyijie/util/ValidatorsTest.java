/*
 * Calls Utils's static checks directly, with no Android runtime, using inputs on both sides of
 * each rule.
 */
package com.bellalor.jiaoyijie.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.Locale;

/** The input rules that login, registration and trading rest on, each accepted and rejected. */
public class ValidatorsTest {

	@Test
	public void loginAndAccountRules() {
		assertTrue(Utils.isMobile("13812345678"));
		// A number with 2 as its second digit fails, and so does a 10-digit one.
		assertFalse(Utils.isMobile("12812345678"));
		assertFalse(Utils.isMobile("1381234567"));
		assertTrue(Utils.isNumeric("0427"));
		assertFalse(Utils.isNumeric("04a7"));
		assertTrue(Utils.isIDcardNumber("11010519491231002X"));
		// Both the 18-digit form ending in X and the 15-digit form pass; 16 digits fail.
		assertTrue(Utils.isIDcardNumber("110105491231002"));
		assertFalse(Utils.isIDcardNumber("1101051949123100"));
	}

	@Test
	public void tradingPasswordRules() {
		// 交易密码须为数字+字母(6-16位)，资金密码须为6位数字
		assertTrue(Utils.isTransactionPwd("abc123"));
		assertFalse(Utils.isTransactionPwd("123456"));
		assertFalse(Utils.isTransactionPwd("abcdef"));
		assertFalse(Utils.isTransactionPwd("abc12"));
		// 17 characters is one over the 16 allowed.
		assertFalse(Utils.isTransactionPwd("abcdefgh123456789"));
		assertTrue(Utils.isCapitalPwd("123456"));
		assertFalse(Utils.isCapitalPwd("12345a"));
		assertFalse(Utils.isCapitalPwd("1234567"));
	}

	@Test
	public void transferAmountAndTimeWindow() {
		String[] amount = Utils.getString("100-50000");
		assertTrue(Utils.LimitOfGold(100f, amount));
		// Both bounds of 100-50000 are accepted, and a cent beyond either is not.
		assertTrue(Utils.LimitOfGold(50000f, amount));
		assertFalse(Utils.LimitOfGold(99.99f, amount));
		assertFalse(Utils.LimitOfGold(50000.01f, amount));

		assertTrue(Utils.LimitOfTime(Utils.getString("00:00-23:59")));
		Calendar c = Calendar.getInstance();
		c.add(Calendar.HOUR_OF_DAY, 1);
		// The window opens one hour from now and closes an hour after that, so the present falls
		// outside it.
		String start = String.format(Locale.US, "%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
		c.add(Calendar.HOUR_OF_DAY, 1);
		String end = String.format(Locale.US, "%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
		assertFalse(Utils.LimitOfTime(Utils.getString(start + "-" + end)));
	}
}
