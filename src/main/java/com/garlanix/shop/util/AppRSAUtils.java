/*
 * Encrypts bytes with an RSA public key given as Base64 X.509 text. Input longer than one block is
 * split into chunks, each encrypted on its own, and the cipher outputs are concatenated.
 */
package com.garlanix.shop.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密（公钥由服务端 appKey 接口下发）
 */
public class AppRSAUtils {

	private static final String KEY_ALGORITHM = "RSA";
	// 显式指定填充方式：Android 上单写 "RSA" 是无填充，服务端按 PKCS#1 v1.5 解密
	private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";
	// PKCS#1 v1.5 填充占 11 字节
	private static final int PADDING_SIZE = 11;

	/**
	 * 公钥加密
	 *
	 * @param data 明文字节
	 * @param key  Base64 编码的 X.509 SubjectPublicKeyInfo 公钥
	 * @return 密文字节（超过一块时按块依次加密后拼接）
	 */
	public static byte[] encryptByPublicKey(byte[] data, String key) throws Exception {
		byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
		Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// Block size is the key's byte length minus the padding. A 2048-bit key gives 256 - 11 =
		// 245, so 600 input bytes become three chunks (245, 245, 110) and 768 output bytes.
		int blockSize = (publicKey.getModulus().bitLength() + 7) / 8 - PADDING_SIZE;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Empty data skips the loop and returns an empty array.
		for (int offset = 0; offset < data.length; offset += blockSize) {
			int len = Math.min(blockSize, data.length - offset);
			out.write(cipher.doFinal(data, offset, len));
		}
		return out.toByteArray();
	}

}
