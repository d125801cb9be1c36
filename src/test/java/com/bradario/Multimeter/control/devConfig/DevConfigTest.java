/*
 * Checks the three vendor profiles: their contact strings, both flags, and that each icon id
 * resolves to a drawable.
 */
package com.bradario.Multimeter.control.devConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bradario.Multimeter.Interface.IDevConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DevConfigTest {

	@Test
	public void profilesGiveContactsFlagsAndIcon() {
		IDevConfig owon = new DevConfigOwon();
		IDevConfig promax = new DevConfigPromax();
		IDevConfig neutral = new DevConfigNeutral();
		// The default locale is global, so it is restored in finally even when an assertion fails.
		Locale before = Locale.getDefault();
		try {
			// Only the DevConfigOwon contacts are checked per locale; China and US give different
			// phone and email values.
			Locale.setDefault(Locale.CHINA);
			assertEquals("400-000-0000", owon.getTEL());
			assertEquals("sales-cn@vendor-one.example", owon.getEMAIL());
			Locale.setDefault(Locale.US);
			assertEquals("+00.000.000.0000", owon.getTEL());
			assertEquals("sales@vendor-one.example", owon.getEMAIL());
		} finally {
			Locale.setDefault(before);
		}
		assertEquals("www.vendor-one.example", owon.getWEBSITE());
		// DevConfigOwon has both flags on, and DevConfigPromax and DevConfigNeutral have both off.
		assertTrue(owon.isUpgradeOn() && owon.isOwonCopyright());

		assertEquals("www.vendor-two.example", promax.getWEBSITE());
		assertEquals("+00 00 000 00 00", promax.getTEL());
		assertEquals("info@vendor-two.example", promax.getEMAIL());
		assertFalse(promax.isUpgradeOn() || promax.isOwonCopyright());

		// DevConfigNeutral has no contacts at all, so callers have to handle null.
		assertNull(neutral.getWEBSITE());
		assertNull(neutral.getTEL());
		assertNull(neutral.getEMAIL());
		assertFalse(neutral.isUpgradeOn() || neutral.isOwonCopyright());

		Context context = RuntimeEnvironment.getApplication();
		for (IDevConfig config : new IDevConfig[] { owon, promax, neutral }) {
			// An id that names no drawable would make getDrawable throw.
			assertNotNull(context.getDrawable(config.getICON()));
		}
	}
}
