/*
 * Checks MD5For32 against the known MD5 of abc, checks UseMd5's answer for one challenge, and
 * checks that UseMd5.main completes.
 */
package com.bradario.Multimeter.model.encrypt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UseMd5Test {

	@Test
	public void md5IsThirtyTwoUpperCaseHexDigits() {
		assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5For32.GetMD5CodeToUpper("abc"));
	}

	@Test
	public void appMd5IsTheMd5OfTheCharactersAtTheRecoveredCoordinates() {
		UseMd5 umd5 = new UseMd5();
		// coordinates 35, 0, 10 in s1 and 35, 7, 20 in s2, each plus 200, 100, 50, 20, 10, 5: "az2zf4"
		umd5.setMixArr(new byte[] { (byte) 235, 100, 60, 55, 17, 25 });
		assertEquals("44F067CC4ABFFAB715A6A00DFDB8B9F5", umd5.getAppMd5());
	}

	@Test
	public void mainRunsToTheEnd() {
		// Passes only if main returns without throwing for empty arguments.
		UseMd5.main(new String[0]);
	}
}
