/*
 * Immutable pair holding a nonce and the signature computed with it.
 */
package cn.domob.ads;

class SignedParams {
	private final String nonce;
	private final String signature;

	SignedParams(String nonce, String signature) {
		this.nonce = nonce;
		this.signature = signature;
	}

	String getNonce() {
		return nonce;
	}

	String getSignature() {
		return signature;
	}
}
