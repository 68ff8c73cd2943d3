/*
 * Encrypts text to DES bytes and back, with the key held as Base64 text in keyStr. encryptByDES
 * creates a random key when keyStr is null or empty, so read getKeyStr afterwards to decrypt
 * later.
 */
package com.tordazo.rockey;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * DES 加密解密；密钥以 Base64 文本（keyStr）保存，加密时没有密钥则新生成一个
 */
public class EnDecryptionHandler {
	private String keyStr;

	public String getKeyStr() {
		return keyStr;
	}

	public void setKeyStr(String keyStr) {
		this.keyStr = keyStr;
	}

	public byte[] encryptByDES(String content) throws Exception {
		if (keyStr == null || "".equals(keyStr)) {
			keyStr = Base64.encodeBase64String(KeyGenerator.getInstance("DES").generateKey().getEncoded());
		}
		return cipher(Cipher.ENCRYPT_MODE).doFinal(content.getBytes("UTF-8"));
	}

	public String decryptByDES(byte[] data) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), "UTF-8");
	}

	/**
	 * Builds a new Cipher on each call, so nothing is shared between calls but keyStr.
	 */
	private Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(Base64.decodeBase64(keyStr), "DES"));
		return cipher;
	}
}
