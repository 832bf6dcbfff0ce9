// Stand-in for Xiaomi push's Constants: picks the push environment. There is one environment here
// (no push server is reached), so it only notes the choice.
package com.xiaomi.mipush.sdk;

public class Constants {
	static boolean official;

	public static void useOfficial() {
		official = true;
	}
}
