package com.sollero.local.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs a payment order string with SHA1withRSA, as its sign_type "RSA" asks.
 */
public class RsaSigner {
	/**
	 * privateKey is a Base64 PKCS#8 key. Returns the Base64 signature of the UTF-8 bytes of
	 * content, or null when the key cannot be read.
	 */
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			// JCA algorithm names are case-insensitive, so this matches SHA1withRSA.
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			// The verifier must hash the same UTF-8 bytes; any other charset changes the signature
			// of non-ASCII content.
			signature.update(content.getBytes("UTF-8"));
			return Base64.encode(signature.sign());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
