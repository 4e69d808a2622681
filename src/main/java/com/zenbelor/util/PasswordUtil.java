/*
 * Encrypts a string with PBEWithMD5AndDES, deriving the key from a password and using a salt with
 * 1000 iterations, and returns the ciphertext as lowercase hex. getStaticSalt supplies a built-in
 * salt for callers that use it.
 */
package com.zenbelor.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * 密码加密：以密码为口令、固定盐值，PBE 加密用户名，结果转为十六进制文本
 */
public class PasswordUtil {

	private static final String ALGORITHM = "PBEWithMD5AndDES";
	private static final String SALT = "63293188";
	private static final int ITERATIONCOUNT = 1000;

	public static byte[] getStaticSalt() {
		// Turns the constant into bytes with the platform default charset.
		return SALT.getBytes();
	}

	public static String encrypt(String plaintext, String password, byte[] salt) {
		try {
			Key key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new PBEKeySpec(password.toCharArray()));
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(salt, ITERATIONCOUNT));
			// DES works on 8-byte blocks with padding, so 5 bytes of UTF-8 input give 8 bytes of
			// output and 8 bytes of input give 16.
			byte[] bytes = cipher.doFinal(plaintext.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff makes each byte non-negative, so -1 prints as ff and every
				// byte yields exactly two hex digits.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a null password or a salt of the wrong length, is logged and
			// returns null.
			return null;
		}
	}
}
