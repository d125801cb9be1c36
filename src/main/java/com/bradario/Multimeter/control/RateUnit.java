/*
 * Lists metric prefixes from giga down to pico; toString returns the prefix letter, empty for
 * None.
 */
package com.bradario.Multimeter.control;

public enum RateUnit {
	G("G"), M("M"), K("K"), None(""), m("m"), u("u"), n("n"), p("p");
	private String rateValue;

	private RateUnit(String value) {
		this.rateValue = value;
	}

	public String toString() {
		return this.rateValue;
	}
}
