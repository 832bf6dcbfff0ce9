package cn.domob.ads;

import java.util.Random;

/**
 * 为上报的 tr 参数签名：vcode = md5(发布者 ID + 设备 ID + tr + rnd)
 */
class SignatureBuilder {
	private static final Random random = new Random();

	static SignedParams build(String publisherKey, String deviceId, String tr) {
		// The nonce is 0 to Integer.MAX_VALUE - 1 and must be sent with the signature made from
		// it.
		String nonce = String.valueOf(random.nextInt(Integer.MAX_VALUE));
		return new SignedParams(nonce, SdkUtil.md5(publisherKey + deviceId + tr + nonce));
	}
}
