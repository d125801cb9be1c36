/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16 digest bytes as 32 uppercase hex
 * digits.
 */
package com.bradario.Multimeter.model.encrypt;

import com.bradario.Multimeter.ble.BluetoothLeClient;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5For32 {

	/** 32位大写md5值 */
	public static String GetMD5CodeToUpper(String value) {
		try {
			return BluetoothLeClient.getByteToHexString(
					MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected.
			throw new IllegalStateException(e);
		}
	}
}
