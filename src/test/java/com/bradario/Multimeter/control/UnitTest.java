/*
 * Checks that unit enums print their symbols, with RateUnit.None printing nothing.
 */
package com.bradario.Multimeter.control;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnitTest {

	@Test
	public void unitsPrintTheirSymbols() {
		assertEquals("Ω", FuncUnit.OHM.toString());
		assertEquals("", RateUnit.None.toString());
	}
}
