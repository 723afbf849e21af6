package com.bellalor.jiaoyijie.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lots editor of the buy and sell screens: whole lots read back as an integer, as the order check parses them. */
@RunWith(RobolectricTestRunner.class)
public class TransactionValueModifierViewTest {

	@Test
	public void wholeLotsReadBackAsIntegerAndStepByOne() {
		TransactionValueModifierView lots = new TransactionValueModifierView(RuntimeEnvironment.getApplication());
		lots.configs(1, 100, 1, true, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
		lots.updateDefaultValue("1");
		assertEquals(1, Integer.parseInt(lots.getValue()));
		assertFalse(lots.isValueChange());
		((ViewGroup) lots.getChildAt(0)).getChildAt(2).performClick();
		assertEquals(2, Integer.parseInt(lots.getValue()));
		assertTrue(lots.validateData());
	}
}
