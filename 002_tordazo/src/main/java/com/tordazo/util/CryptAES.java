/*
 * Decrypts Base64 AES text with a key forced to 16 bytes, returning an empty string on any
 * failure.
 */
package com.tordazo.util;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * AES 解密：密钥按 128 位补齐或截断，密文为 Base64 文本
 */
public class CryptAES {

	/**
	 * 解密失败（密钥不符、内容不是密文）时返回空串
	 */
	public static String decodeValue(String key, String data) {
		try {
			// copyOf pads with zero bytes or truncates: a 10-byte key gains 6 zeros, a 20-byte key
			// loses 4. A null key or data also ends in the catch.
			SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 16), "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, spec);
			return new String(cipher.doFinal(Base64.decodeBase64(data.trim())), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
