package com.bradario.Multimeter.model.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5For32 {

	/** 32位大写md5值 */
	public static String GetMD5CodeToUpper(String value) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
			StringBuilder code = new StringBuilder();
			for (byte b : md5) {
				code.append(String.format("%02X", b));
			}
			return code.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
