/*
 * Lists the measurement functions a meter reading can carry, each printing as its display symbol
 * through toString.
 */
package com.bradario.Multimeter.control;

public enum FuncUnit {
	DC("DC"), AC("AC"), OHM("Ω"), F("F"), Hz("Hz"), Percent("%"), Centigrade(
			"℃"), Fahrenheit("℉"), Diode("Diod"), Continuity("Continuity"), HFEC(
			"hFEC"), ADP("ADP");
	private String symbol;

	private FuncUnit(String symbol) {
		this.symbol = symbol;
	}

	public String toString() {
		return this.symbol;
	}
}
