/*
 * Checks SetControl's readers against defaults and stored preferences, and its period and sampling
 * summaries.
 */
package com.bradario.Multimeter.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bradario.MultimeterBLE.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetControlTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void readersGiveDefaultsThenStoredValues() {
		// Defaults with nothing stored: a 10 minute period, a 500 interval and recording off.
		assertEquals(10, SetControl.loadPeriodAsMinute(context));
		assertEquals(500, SetControl.getInterval(context));
		assertFalse(SetControl.isOnPeriod(context));

		// The readers use these keys in the preference_persist file.
		context.getSharedPreferences("preference_persist", Context.MODE_PRIVATE).edit().putInt("record_number", 30)
				.putInt("sampling_interval", 2000).putBoolean("record_on", true).commit();
		assertEquals(30, SetControl.loadPeriodAsMinute(context));
		assertEquals(2000, SetControl.getInterval(context));
		assertTrue(SetControl.isOnPeriod(context));
	}

	@Test
	public void summaries() {
		// 125 minutes shows as 2 hours and 5 minutes and 61000 ms as 1 minute and 1 second, while
		// 999 gets the default sampling label.
		assertEquals("2 H : 5 M", SetControl.getPeriodSummary(125));
		assertEquals(context.getString(R.string.setting_samplingdefault), SetControl.getSampSummary(context, 999));
		assertEquals("1 M : 1 S", SetControl.getSampSummary(context, 61000));
	}
}
