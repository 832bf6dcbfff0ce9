/*
 * Turns the device's Android ID into a lowercase SHA-1 hex string, or null when reading or hashing
 * fails.
 */
package cn.domob.b.device;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;

public class OdinId {
	
	// Returns the SHA-1 hex digest of the device's Android ID, or null on failure.
	public static String getAndroidId(Context context) {
		String ret;
		try{
			ret = Settings.System.getString(context.getContentResolver(),
					Settings.System.ANDROID_ID);
		}catch (Exception e){
			try{
				ret = Settings.System.getString(context.getContentResolver(),
						Settings.System.ANDROID_ID);
			}catch(Exception ex){
				return null;
			}
			
		}
		// A null ID makes sha1Hex fail inside its own try block, so the result is also null.
		return sha1Hex(ret);
	}

	private static String sha1Hex(String strToEncrypt) {
		MessageDigest sha;
		String HEX = null;
		
		try {
			sha = MessageDigest.getInstance("SHA-1");
			// ISO-8859-1 gives one byte per character, so the character count passed here equals
			// the byte count.
			sha.update(strToEncrypt.getBytes("iso-8859-1"), 0,
					strToEncrypt.length());
			byte[] digest = sha.digest();
			HEX = toHex(digest);
		} catch (Exception e) {
		}
	
		return HEX;

	}

	private static String toHex(byte[] digest) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < digest.length; i++) {
			// high nibble first, then low nibble
			int first = (digest[i] >>> 4) & 0x0F;
			// The body runs twice per byte and breaks after j=1; e.g. 0xAB gives 'a' then 'b', so
			// a 20-byte digest yields 40 characters.
			for (int j = 0;; j++) {
				if (first >= 0 && first <= 9) {
					sb.append((char) (first + '0'));
				} else {
					sb.append((char) (first + 'a' - 10));
				}

				if (j >= 1)
					break;
				first = digest[i] & 0x0F;
			}
		}

		return sb.toString();
	}
	
}
