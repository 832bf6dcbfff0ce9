/*
 * Static helpers shared by the SDK: an explicit intent for a stock browser, brand-name formatting,
 * AES encryption and decryption carried as Base64 text, URL form-encoding of a parameter map, MD5
 * hex digests of strings and files, and a check that a layout is really visible on a lit screen.
 * The crypto, encoding, digest and screen helpers catch their own exceptions and return a fallback
 * instead: null, an empty string or, for isScreenOn, true.
 */
package cn.domob.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * 工具类，封装了对 Intent、Views 和字符串的常用操作
 * 
 */
public class SdkUtil {

	private static AdLogger logger = new AdLogger(SdkUtil.class.getSimpleName());
	
	/**
	 * Brand name kept as characters; each call builds a fresh String from it.
	 */
	private static final char[] domobChars = {'s', 'a', 'm', 'p', 'l', 'e'};
	
	/**
	 * 创建用系统浏览器打开 uri 的 Intent，找不到浏览器时返回 null
	 *
	 * @param context
	 * @param uri
	 * @return 
	 *
	 */
	public static Intent createBrowserIntent(Context context, Uri uri) {
		Intent intent = null;

	    // Returns null if context or uri is null, if neither browser package is installed, or if
	    // the explicit activity does not resolve.
	    if (context != null && uri != null) {
	        if (PackageChecker.isInstalled(context, "com.android.browser")) {
	            intent = new Intent(Intent.ACTION_VIEW, uri);
	            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
	        } else {
	            if (PackageChecker.isInstalled(context, "com.google.android.browser")) {
		            intent = new Intent(Intent.ACTION_VIEW, uri);
		            intent.setClassName("com.google.android.browser", "com.android.browser.BrowserActivity");
	            }
	        }
	        
	        // An installed package may still lack this activity, so the intent is dropped unless
	        // the package manager can resolve it.
	        if (intent != null && context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
	        	intent = null;
	        }
	    }

	    return intent;
	}

	public static String getBrandName() {
		return new String(domobChars);
	}
	
	public static String formatWithBrand(String format){
		// A template with one %s receives the brand name; one with no placeholder comes back
		// unchanged.
		return String.format(format, new String(domobChars));
	}
	
	public static String aesEncrypt(String key, String src) {
		String data = "";
		try {
			byte[] origKeyBytes = key.getBytes("UTF-8");
			// AES-128 key: the UTF-8 key is cut to 16 bytes or zero-padded, so a 10-byte key gets
			// six trailing zero bytes.
			byte[] keyBytes = new byte[16];
			System.arraycopy(origKeyBytes, 0, keyBytes, 0,
					Math.min(origKeyBytes.length, 16));
			byte[] srcStr = src.getBytes("UTF-8");
			SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			byte[] encryptedData = cipher.doFinal(srcStr);
			byte[] encoded = Base64.encode(encryptedData, 2);
			data = new String(encoded);
		} catch (Exception e) {
		}
		return data;
	}

	public static String encodeParams(HashMap shouldBeEncodeParams) {
		String result = null;
		try {
			List<NameValuePair> keyValues = new ArrayList<NameValuePair>();
			HttpEntity entity = null;
			BufferedReader br = null;
			StringBuilder encodedParams = new StringBuilder();
			String line = null;

			Set entiters = shouldBeEncodeParams.keySet();
			for (Iterator i = entiters.iterator(); i.hasNext();) {
				// Keys and values must be Strings; anything else throws, and the method then
				// returns null.
				String key = (String) i.next();
				String value = (String) shouldBeEncodeParams.get(key);
				NameValuePair pair = new BasicNameValuePair(key, value);
				keyValues.add(pair);
			}
			// Produces key=value pairs joined by &, percent-encoded as UTF-8, in the map's
			// iteration order, which HashMap does not fix.
			entity = new UrlEncodedFormEntity(keyValues, HTTP.UTF_8);
			// Reads the encoded body back as text; it holds no line breaks, so the loop yields one
			// line.
			br = new BufferedReader(new InputStreamReader(entity.getContent()));
			while ((line = br.readLine()) != null) {
				encodedParams.append(line);
			}
			result = encodedParams.toString();
		} catch (Exception e) {
			logger.logException(e);
			result =  null;
		}
		return result;
	}

	private static String toHex(byte[] buffer, String ignore) {
		StringBuilder builder = new StringBuilder();
		for (byte ch : buffer) {
			// Masking with 0xFF keeps negative bytes positive, and single digits get a leading
			// zero: byte 0x0A becomes "0a", so each byte is two characters and an MD5 digest is
			// 32.
			String hexValue = Integer.toHexString(ch & 0xFF);
			if (hexValue.length() == 1) {
				builder.append("0").append(hexValue);
			} else {
				builder.append(hexValue);
			}
		}
		return builder.toString();
	}

	/**
	 * hasWifiPermission:检查是否有 ACCESS_WIFI_STATE 权限.
	 *
	 * @param context
	 * @return 
	 *
	 */
	public static boolean hasWifiPermission(Context context) {
		if (context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED) {
			logger.info("access wifi state is enabled");
			return true;
		}
		return false;
	}

	/**
	 * isLayoutVisible:判断是否可见.
	 *
	 * @param context
	 * @param layout
	 * @return 
	 *
	 */
	public static boolean isLayoutVisible(Context context, RelativeLayout layout){
		// Each view check can fail first; only a shown, focused, window-visible layout reaches the
		// screen check.
		if (layout == null) {
			return false;
		}
		if (!layout.isShown()) {
			return false;
		}
		if (!layout.hasWindowFocus()) {
			return false;
		}
		if (layout.getWindowVisibility() != View.VISIBLE) {
			return false;
		}
		return isScreenOn(context);
	}

	/**
	 * 计算字符串的MD5值
	 * @param str 待计算MD5的字符串
	 * @return MD5值
	 */
	public static String md5(String str) {
		String crypt = "";
		// Null or empty input returns "" instead of the digest of an empty string.
		if (str == null || str.length() == 0) {
			return crypt;
		}
		try {
			MessageDigest complete = MessageDigest.getInstance("MD5");
			complete.reset();
			complete.update(str.getBytes("UTF-8"));
			crypt = toHex(complete.digest(), "");
		} catch (Exception e) {
			logger.logException(e);
			crypt = "";
		}
		return crypt;
	}

	/**
	 * aesDecrypt:解密 Base64 编码的 AES 密文.
	 *
	 * @param key
	 * @param encryptString
	 * @return 
	 *
	 */
	public static String aesDecrypt(String key, String encryptString) {
		String result = null;
		try {
			byte[] origKeyBytes = key.getBytes("UTF-8");
			byte[] keyBytes = new byte[16];
			// Same 16-byte key derivation as aesEncrypt, so the same key string gives the same AES
			// key.
			System.arraycopy(origKeyBytes, 0, keyBytes, 0,
					Math.min(origKeyBytes.length, 16));
			byte[] encryptedData = Base64.decode(encryptString);
			SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			byte[] decryptedData = cipher.doFinal((encryptedData));
			// Plain-text bytes are decoded with the platform default charset; any failure returns
			// null.
			result = new String(decryptedData);
		} catch (Exception e) {
			logger.logException(e);
			result = null;
		}
		return result;
	}
	
	/* Check if screen is on or lock */
	public static boolean isScreenOn(Context context) {
		try {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return pm.isScreenOn();
		} catch (Exception e) {
		logger.logException(e);
		// If the power service cannot be read, the screen counts as on, leaving isLayoutVisible to
		// its view checks.
		return true;
		}
	}
	
	/* Get file MD5 */
	public static String getFileMd5(String filepath) {
		InputStream fis = null;
		try {
			fis = new FileInputStream(filepath);
			byte[] buffer = new byte[1024];
			MessageDigest mMessageDigest = MessageDigest.getInstance("MD5");
			int numRead;
			// Hashes the file in 1024-byte chunks; read returns -1 at end of file, which ends the
			// loop.
			while ((numRead = fis.read(buffer)) > 0) {
				mMessageDigest.update(buffer, 0, numRead);
			}
			byte[] arrMD5 = mMessageDigest.digest();
			return toHex(arrMD5, "");
		} catch (Exception e) {
			logger.warn("", "getFileMD5 has an exception " + e.getMessage());
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				} catch (IOException e) {
				logger.logException(e);
			}
		}
		// Reached only when opening or reading failed, so a missing file gives ""; the stream is
		// closed either way in finally.
		return "";
	}
	
	public static boolean isNullOrEmpty(String value) {
		return value == null || value.length() == 0;
	}

	public static boolean isEmptyString(String value) {
		return value == null || value.length() == 0 || value.equals("");
	}
	
}
