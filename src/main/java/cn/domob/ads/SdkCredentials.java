package cn.domob.ads;

/**
 * 保存发布者 ID 和服务器密钥
 * 
 */
public class SdkCredentials {
	/**
	 * Both keys are static and process-wide, and stay null until their setters run.
	 */
	private static String clientKey;
	private static String serverKey;
	/**
	 * 获取发布者 ID
	 * 
	 * @return 发布者 ID
	 */
	public static String getClientKey() {
		return clientKey;
	}
	/**
	 * 设置发布者 ID
	 * 
	 * @param clientKey 发布者 ID
	 */
	public static void setClientKey(String clientKey) {
		SdkCredentials.clientKey = clientKey;
	}
	
	 /**
	  * Package-private, so only the client key is public.
	  */
	 static String getServerKey() {
		return serverKey;
	}
	
	static void setServerKey(String serverKey) {
		SdkCredentials.serverKey = serverKey;
	}

  }
