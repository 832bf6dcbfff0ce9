/*
 * Static helpers for this app's persistent state and some file and network work. Most methods
 * write or read one SharedPreferences value. Several share the "user_info" file, while others each
 * use a file named the same as their key, so a getter must use the same file and key as its
 * setter. Writes use commit(), which writes to disk before returning. The other helpers download
 * and cache images as PNG files, size or empty directories, build a payment order string and trade
 * number, and start a location request whose results go to LocationReceiver.
 */
package com.sollero.local.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PrefUtils {

	/**
	 * Returns a bitmap for url from the image cache, downloading and storing it on a miss. It
	 * returns null when the URL is 24 characters or shorter after the slash swap, or when nothing
	 * could be decoded.
	 */
	public static Bitmap loadCachedBitmap(String url) {
		String trimmedUrl = url.replaceAll("/", "_");
		if (trimmedUrl.length() > 24) {
			// The cache file name is the last 24 characters of the swapped URL plus ".png", so a
			// 30-character swapped URL keeps its characters 6 through 29.
			String filename = AppState.getImageDir() + "/"
					+ trimmedUrl.substring(trimmedUrl.length() - 24, trimmedUrl.length()) + ".png";
			File file = new File(filename);
			new BitmapFactory();
			Bitmap bitmap = null;
			try {
				// An empty file is what a failed earlier download leaves behind; it is fetched again.
				if (file.exists() && file.length() > 0) {
					 BitmapFactory.Options opts = new BitmapFactory.Options();  
	                    // Requests purgeable pixel memory for the decoded bitmap.
	                    opts.inPurgeable = true; 
					return BitmapFactory.decodeFile(filename,opts);
				} else {
					// The file is created before the request is made, so a non-200 reply or a
					// failure leaves it empty, which the length check above treats as not cached.
					FileOutputStream out = new FileOutputStream(filename);
					HttpURLConnection httpUrlConnection =

					(HttpURLConnection) new URL(url).openConnection();

					// Only a 200 response is decoded and stored, as PNG at quality 100. Other
					// codes, and content that is no image, return null.
					if (httpUrlConnection.getResponseCode() == 200) {

						InputStream in = httpUrlConnection.getInputStream();

						// Decoding happens before anything is written. The cached PNG is a
						// re-encoding of the decoded bitmap, not the downloaded bytes.
						bitmap = BitmapFactory.decodeStream(new FullySkippingInputStream(in));
						if (bitmap != null)
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
						out.flush();
						out.close();

						return bitmap;

					}
					out.close();

				}

			} catch (FileNotFoundException e) {
				// Each catch returns bitmap, which is null unless decoding finished before the
				// failure. If flush or close throws IOException, the already decoded image is
				// still returned.
				e.printStackTrace();
				return bitmap;

			} catch (MalformedURLException e) {
				e.printStackTrace();
				return bitmap;
			} catch (IOException e) {
				e.printStackTrace();
				return bitmap;
			}

		}
		// Reached for short URLs and for non-200 replies.
		return null;
	}

	/**
	 * Adds up file lengths under dir, recursing into subdirectories; directory entries themselves
	 * add nothing.
	 */
	public static long directorySize(File dir) {

		File[] files = dir.listFiles();
		long sum = 0;
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				sum += directorySize(files[i]);
			} else {
				sum += files[i].length();
			}
		}
		return sum;
	}

	/**
	 * Reports true until markNotFirstIn has stored false under the same key.
	 */
	public static boolean isFirstIn(Context context) {
		return context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("isfirstin", true);
	}

	public static void markNotFirstIn(Context context) {
		context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putBoolean("isfirstin", false).commit();
	}

	/**
	 * Returns 5 when no region id has been saved.
	 */
	public static int getRegionId(Context context) {
		return context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getInt("lid", 5);
	}
	
	public static void saveRegionId(Context context, int id) {
		context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putInt("lid", id).commit();
	}
	
	// 地址
	
	public static void saveAddress(Context context, String address) {
		context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("address", address).commit();
	}
	
	public static String getAddress(Context context) {
		// Returns an empty string when no address has been saved.
		return context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("address", "");
	}

	// WeiBo
	
	public static void saveWeiboName(Context context, String name, int weibo) {
		// A weibo value of 1 selects the Sina files, and any other value selects the Tencent ones,
		// here and in the other weibo-keyed methods below.
		if (weibo == 1) {
			context.getSharedPreferences("sinaname",Context.MODE_PRIVATE).edit().putString("sinaname", name).commit();
		} else {
			context.getSharedPreferences("tencentname",Context.MODE_PRIVATE).edit().putString("tencentname", name).commit();
		}
	}
	
	public static void saveWeiboPic(Context context, String pic, int weibo) {
		if (weibo == 1) {
			context.getSharedPreferences("sinapic",Context.MODE_PRIVATE).edit().putString("sinapic", pic).commit();
		} else {
			context.getSharedPreferences("tencentpic",Context.MODE_PRIVATE).edit().putString("tencentpic", pic).commit();
		}
	}
	
	public static String getWeiboName(Context context, int weibo) {
		if (weibo == 1) {
		return context.getSharedPreferences("sinaname",Context.MODE_PRIVATE).getString("sinaname", "");
		} else {
			return context.getSharedPreferences("tencentname",Context.MODE_PRIVATE).getString("tencentname", "");
		}
	}
	
	public static String getWeiboPic(Context context, int weibo) {
		if (weibo == 1) {
		   return context.getSharedPreferences("sinapic",Context.MODE_PRIVATE).getString("sinapic", "");
		} else {
			return context.getSharedPreferences("tencentpic",Context.MODE_PRIVATE).getString("tencentpic", "");
		}
	}
	
	public static void saveFollowers(Context context, int amount, int weibo) {
		if (weibo == 1) {
			context.getSharedPreferences("sina_fensi",Context.MODE_PRIVATE).edit().putInt("sina_fensi", amount).commit();
		} else {
			context.getSharedPreferences("tencent_fensi",Context.MODE_PRIVATE).edit().putInt("tencent_fensi", amount).commit();
		}
	}
	
	public static void saveFollowing(Context context, int amount, int weibo) {
		if (weibo == 1) {
			context.getSharedPreferences("sina_guanzhu",Context.MODE_PRIVATE).edit().putInt("sina_guanzhu", amount).commit();
		} else {
			context.getSharedPreferences("tencent_guanzhu",Context.MODE_PRIVATE).edit().putInt("tencent_guanzhu", amount).commit();
		} 
	}
	
	/**
	 * ShareRewardHandler sets this to true after a successful score change. While it is false,
	 * ShareLoginListener requests that change after each completed share.
	 */
	public static void setFirstShare(Context context, boolean isFirst) {
		context.getSharedPreferences("firstfenxiang",Context.MODE_PRIVATE).edit().putBoolean("firstfenxiang", isFirst).commit();
	}
	
	public static boolean isFirstShare(Context context) {
		// Returns false when no value has been stored.
		return context.getSharedPreferences("firstfenxiang",Context.MODE_PRIVATE).getBoolean("firstfenxiang", false);
	}
	
	// Likes
	public static void saveLikeCount(Context context, int count) {
		context.getSharedPreferences("zan",Context.MODE_PRIVATE).edit().putInt("zan", count).commit();
	}
	
	public static int getLikeCount(Context context) {
		return context.getSharedPreferences("zan",Context.MODE_PRIVATE).getInt("zan", 0);
	}
	
	// plays
	public static void savePlayCount(Context context, int count) {
		context.getSharedPreferences("bofang",Context.MODE_PRIVATE).edit().putInt("bofang", count).commit();
	}
	
	public static int getPlayCount(Context context) {
		return context.getSharedPreferences("bofang",Context.MODE_PRIVATE).getInt("bofang", 0);
	}
	
	// send
	public static void saveSendCount(Context context, int count) {
		context.getSharedPreferences("send",Context.MODE_PRIVATE).edit().putInt("send", count).commit();
	}
	
	public static int getSendCount(Context context) {
		return context.getSharedPreferences("send",Context.MODE_PRIVATE).getInt("send", 0);
	}
	
	// cover
	
	public static void saveCoverUrl(Context context, String url) {
		context.getSharedPreferences("fengmian",Context.MODE_PRIVATE).edit().putString("fengmian", url).commit();
	}
	
	public static String getCoverUrl(Context context) {
		return context.getSharedPreferences("fengmian",Context.MODE_PRIVATE).getString("fengmian", "");
	}
	
	// ye flag

	public static void setYeFlag(Context context, boolean isOn) {
		context.getSharedPreferences("isye",Context.MODE_PRIVATE).edit().putBoolean("isye", isOn).commit();
	}
	
	public static boolean getYeFlag(Context context) {
		return context.getSharedPreferences("isye",Context.MODE_PRIVATE).getBoolean("isye", false);
	}
	
	// score
	public static void saveScore(Context context, int score) {
		context.getSharedPreferences("jifen",Context.MODE_PRIVATE).edit().putInt("jifen", score).commit();
	}
	
	public static int getScore(Context context) {
		return context.getSharedPreferences("jifen",Context.MODE_PRIVATE).getInt("jifen", 0);
	}
	
	// fans
	public static void saveFansCount(Context context, int count) {
		context.getSharedPreferences("fensi",Context.MODE_PRIVATE).edit().putInt("fensi", count).commit();
	}
	
	public static int getFansCount(Context context) {
		return context.getSharedPreferences("fensi",Context.MODE_PRIVATE).getInt("fensi", 0);
	}
	
	// guanzhu
	
		public static void saveGuanzhu(Context context, int guanzhu) {
			context.getSharedPreferences("guanzhu",Context.MODE_PRIVATE).edit().putInt("guanzhu", guanzhu).commit();
		}
		
		public static int getGuanzhu(Context context) {
			return context.getSharedPreferences("guanzhu",Context.MODE_PRIVATE).getInt("guanzhu", 0);
		}

	// guanzhu
		
		public static void setSinaFollowed(Context context, boolean isOn) {
			context.getSharedPreferences("guanzhusina",Context.MODE_PRIVATE).edit().putBoolean("guanzhusina", isOn).commit();
		}
		
		public static boolean isSinaFollowed(Context context) {
			return context.getSharedPreferences("guanzhusina",Context.MODE_PRIVATE).getBoolean("guanzhusina", false);
		}
			
		public static void setTencentFollowed(Context context, boolean isOn) {
			context.getSharedPreferences("guanzhutencent",Context.MODE_PRIVATE).edit().putBoolean("guanzhutencent", isOn).commit();
		}
				
		public static boolean isTencentFollowed(Context context) {
			return context.getSharedPreferences("guanzhutencent",Context.MODE_PRIVATE).getBoolean("guanzhutencent", false);
		}
	
		//check-in
		public static void setCheckedIn(Context context, boolean isOn) {
			context.getSharedPreferences("qiandao",Context.MODE_PRIVATE).edit().putBoolean("qiandao", isOn).commit();
		}
		
		public static boolean isCheckedIn(Context context) {
			return context.getSharedPreferences("qiandao",Context.MODE_PRIVATE).getBoolean("qiandao", false);
		}
	    //task
		public static void setTaskDone(Context context, boolean isOn) {
			context.getSharedPreferences("renwu",Context.MODE_PRIVATE).edit().putBoolean("renwu", isOn).commit();
		}
		
		public static boolean isTaskDone(Context context) {
			return context.getSharedPreferences("renwu",Context.MODE_PRIVATE).getBoolean("renwu", false);
		}
		
		//vip
		
		public static void saveVip(Context context, int vip) {
			context.getSharedPreferences("user_info",Context.MODE_PRIVATE).edit().putInt("vip", vip).commit();
		}
		
		public static int getVip(Context context) {
			// Defaults to 0. Both WeChat click listeners refuse items with tag2 2 while this is 0.
			return context.getSharedPreferences("user_info",Context.MODE_PRIVATE).getInt("vip", 0);
		}
		
		//time
		public static void saveTime(Context context, String time) {
			context.getSharedPreferences("time",Context.MODE_PRIVATE).edit().putString("time", time).commit();
		}
		
		public static String getTime(Context context) {
			return context.getSharedPreferences("time",Context.MODE_PRIVATE).getString("time", "");
		}	

		//hash
		public static void saveHash(Context context, int hash) {
			context.getSharedPreferences("hash",Context.MODE_PRIVATE).edit().putInt("hash", hash).commit();
		}
		
		public static int getHash(Context context) {
			return context.getSharedPreferences("hash",Context.MODE_PRIVATE).getInt("hash", 0);
		}
		
		//hash
		public static void resetHash(Context context, String hashString) {
			// Stores the fixed value 123 under the "hash" key that getHash reads.
			context.getSharedPreferences("hash",Context.MODE_PRIVATE).edit().putInt("hash", 123).commit();
		}

		public static void saveSbh(Context context, String code) {
			context.getSharedPreferences("sbh",Context.MODE_PRIVATE).edit().putString("sbh", code).commit();
		}

		// 绑定微博选择
		public static void saveBindId(Context context, int id) {
			// ShareLoginListener combines bindings here: 1 or 2 when one weibo is bound, and 3 or
			// 4 once both are, depending on which came first.
			context.getSharedPreferences("bangdingid",Context.MODE_PRIVATE).edit().putInt("bangdingid", id).commit();
		}

		public static int getBindingId(Context context) {
			return context.getSharedPreferences("bangdingid",Context.MODE_PRIVATE).getInt("bangdingid", 0);
		}
		
		public static String getSignTypeParam() {
            // Fixed signature-type fragment naming RSA, in the same key="value" form as
            // buildPayOrderInfo.
            String sign_type = "sign_type=\"RSA\"";
            return sign_type;
        }
		
		// 支付宝
		public static String buildPayOrderInfo(String name, String price) {
			// Builds the order as key="value" pairs joined by &, with name used for both subject
			// and body and price appended as given. The notify URL comes from system property
			// sollero.notify or its default. Like the return URL, it is URL-encoded with the
			// platform default charset.
			StringBuilder builder = new StringBuilder();
			builder.append("partner=\"").append("YOUR_PARTNER_ID")
					.append("\"&out_trade_no=\"").append(generateTradeNo())
					.append("\"&subject=\"").append(name)
					.append("\"&body=\"").append(name)
					.append("\"&total_fee=\"").append(price)
					.append("\"&notify_url=\"")
					.append(URLEncoder.encode(System.getProperty("sollero.notify", "http://notify.example/index.jsp")))
					.append("\"&service=\"mobile.securitypay.pay")
					.append("\"&_input_charset=\"UTF-8").append("\"&return_url=\"")
					.append(URLEncoder.encode("http://m.alipay.com"))
					.append("\"&payment_type=\"1")
					.append("\"&seller_id=\"").append("YOUR_PARTNER_ID").append("\"&it_b_pay=\"1m")
					.append("\"");
			return new String(builder);
		}
		
		public static String generateTradeNo() {
			String trade_no = new SimpleDateFormat("MMddHHmmss").format(new Date());
			SecureRandom rand = new SecureRandom();
			
			// Ten digits of month, day, hour, minute and second are followed by the first five
			// characters of the random int's decimal text, which may begin with a minus sign. With
			// a random value of 1234567890 the tail is 12345, for 15 characters in all.
			return new StringBuilder().append(trade_no).append(rand.nextInt()).substring(0, 15);
		}
		
		//定位
		public static void saveLocation(Context context, BDLocation loc) {
			// The coordinates are written only for a non-null loc, but commit and reportUsername
			// run either way.
			SharedPreferences.Editor edit = context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
			if (loc != null) {
				// Doubles are narrowed to float. The longitude key is spelled "longtitude", and
				// getLongitude reads that same spelling, so both must change together.
				edit.putFloat("latitude", (float) loc.getLatitude()).putFloat("longtitude", (float) loc.getLongitude());
			}
			edit.commit();

			ApiClient.reportUsername(context);
		}
		
		public static float getLatitude(Context context) {
			// Both coordinate getters return 0 when nothing was saved.
			return context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getFloat("latitude", 0);
		}
		
		public static float getLongitude(Context context) {
			return context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getFloat("longtitude", 0);
		}
		
		public static void startLocation(Context context) {
			// Each call makes a new client and registers a LocationReceiver on it before start and
			// requestLocation.
			LocationClient locationClient = new LocationClient(context);
			locationClient.registerLocationListener(new LocationReceiver(context));
			Log.i("--------------", "aaaaaaaaaaaaaa");
			try {
				// Exceptions while building the options are only logged, and start and
				// requestLocation still run with whatever was set.
				LocationClientOption option = new LocationClientOption();
				option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
				option.setCoorType("bd09ll");
				option.setScanSpan(0);
				option.setNeedDeviceDirect(false);
				option.setIsNeedAddress(true);
				locationClient.setLocOption(option);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			locationClient.start();
			locationClient.requestLocation();
		}
		
		public static void saveLocationAddress(Context context, String address) {
			// Kept under its own key, separate from the "address" key that saveAddress uses.
			context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("dingweiaddress", address).commit();
		}
		
		public static String getLocationAddress(Context context) {
			return context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("dingweiaddress", "");
		}
		
		public static boolean deleteDirectory(File dir) {
			// Deletes everything under dir depth first, so each subdirectory is emptied before its
			// own delete. dir itself stays, and true is returned whatever the delete calls report.
			File[] files1 = dir.listFiles();
			for (int i = 0; i < files1.length; i++) {
				if (files1[i].isDirectory()) {
					deleteDirectory(files1[i]);
				}
				files1[i].delete();
			}

			return true;
		}

}
