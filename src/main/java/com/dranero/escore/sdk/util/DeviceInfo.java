/*
 * Gathers device and app identity values for the SDK's server requests. getDeviceParams is the
 * main path: a uuid stored in the SDK's SharedPreferences file replaces everything else, and
 * otherwise it builds a query string from telephony data, model, APN-based network type, OS, brand
 * and screen size. The app id, key, channel and IMSI getters share one pattern: the static
 * SignConfig value is used unless it is the "" literal, in which case the same preferences file is
 * read, defaulting to "". System services are looked up by their string names.
 */
package com.dranero.escore.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dranero.escore.sdk.SignConfig;

import java.net.URLEncoder;

public class DeviceInfo {
    /**
     * Only initializes DensityUtil; the result is always true.
     */
    public static Boolean initSdk(Context context) {
        DensityUtil.init(context);
        return Boolean.valueOf(true);
    }

    /**
     * Example: a release of "4.4" gives "Android4.4", with no space in between.
     */
    public static String getOsVersion() {
        return "Android" + Build.VERSION.RELEASE;
    }

    /**
     * Same call as getImsi, exposed publicly.
     */
    public static String getSubscriberId(TelephonyManager telMgr) {
        return telMgr.getSubscriberId();
    }

    /**
     * Returns the smaller of width and height in pixels; Math.round on an int returns the same
     * number, so 720x1280 gives "720".
     */
    private static String getShortSide(DisplayMetrics metrics) {
        return metrics.widthPixels <= metrics.heightPixels ? String.valueOf(Math.round(metrics.widthPixels)) : String.valueOf(Math.round(metrics.heightPixels));
    }

    /**
     * Lowercases the model name and removes every space; for example, "Model X1" becomes
     * "modelx1".
     */
    private static String getModel() {
        return Build.MODEL.toLowerCase().replace(" ", "");
    }

    /**
     * With a stored uuid the result is only "uuid=<value>"; otherwise every value below is
     * gathered, and uuid is appended as an empty value because it is "" on this path.
     */
    public static String getDeviceParams(Context context) {
        String uuid = getUuid(context);
        if (!uuid.equals(""))
            return "uuid=" + uuid;
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService("phone");
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
        // sw is always the short side and sh the long side, whatever the orientation. Of these
        // values, only operator and brand are URL-encoded.
        String params = "imei=" + getImei(telMgr) + "&telModel=" + getModel() + "&netEnv=" + getNetworkType(context) + "&areaCode=" + getImsi(telMgr) + "&telNum=" + getPhoneNumber(telMgr) + "&operator=" + getOperatorName(telMgr) + "&os=" + getOsVersion() + "&brand=" + getBrand() + "&sw=" + getShortSide(metrics) + "&sh=" + getLongSide(metrics) + "&uuid=" + uuid;
        return params;
    }

    private static String getImei(TelephonyManager telMgr) {
        return telMgr.getDeviceId();
    }

    /**
     * Mirror of getShortSide that returns the larger side; 720x1280 gives "1280".
     */
    private static String getLongSide(DisplayMetrics metrics) {
        return metrics.widthPixels <= metrics.heightPixels ? String.valueOf(Math.round(metrics.heightPixels)) : String.valueOf(Math.round(metrics.widthPixels));
    }

    /**
     * Uses BRAND when MANUFACTURER is null or empty. The result is lowercased and then encoded
     * with the one-argument URLEncoder.encode, which uses the platform default charset.
     */
    private static String getBrand() {
        String brand;
        if ((Build.MANUFACTURER == null) || (Build.MANUFACTURER.equals("")))
            brand = Build.BRAND.toLowerCase();
        else
            brand = Build.MANUFACTURER.toLowerCase();
        return URLEncoder.encode(brand);
    }

    /**
     * The check uses reference equality with the "" literal. Example: if SignConfig.appId is
     * "abc", it is returned without reading preferences; otherwise APP_ID is read from the
     * preferences file, or "" if it is absent.
     */
    public static String getAppId(Context context) {
        String appId;

        if (SignConfig.appId == "") {
            SharedPreferences settings = context.getSharedPreferences("com.dranero.escore.sdk.SharedPreferences", Context.MODE_PRIVATE);
            appId = settings.getString("APP_ID", "");
        } else {
            appId = SignConfig.appId;
        }

        return appId;
    }

    /**
     * Its result fills the areaCode parameter in getDeviceParams.
     */
    private static String getImsi(TelephonyManager telMgr) {
        return telMgr.getSubscriberId();
    }

    /**
     * Same lookup rule as getAppId, using the APP_KEY preference.
     */
    public static String getAppKey(Context context) {
        String appKey;

        if (SignConfig.appKey == "") {
            SharedPreferences settings = context.getSharedPreferences("com.dranero.escore.sdk.SharedPreferences", Context.MODE_PRIVATE);
            appKey = settings.getString("APP_KEY", "");
        } else {
            appKey = SignConfig.appKey;
        }

        return appKey;
    }

    /**
     * Always returns "", so telNum is always empty in getDeviceParams.
     */
    private static String getPhoneNumber(TelephonyManager telMgr) {
        return "";
    }

    /**
     * Same lookup rule as getAppId, using the APP_CHANNEL preference.
     */
    public static String getAppChannel(Context context) {
        String appChannel;

        if (SignConfig.appChannel == "") {
            SharedPreferences settings = context.getSharedPreferences("com.dranero.escore.sdk.SharedPreferences", Context.MODE_PRIVATE);
            appChannel = settings.getString("APP_CHANNEL", "");
        } else {
            appChannel = SignConfig.appChannel;
        }

        return appChannel;
    }

    /**
     * getSimOperator returns the MCC+MNC digits. Only the four codes below map to a name; any
     * other value, including "", gives "". The name is URL-encoded because it is placed in a query
     * string.
     */
    private static String getOperatorName(TelephonyManager telMgr) {
        String simOperator = telMgr.getSimOperator();
        String operatorName = "";
        if (simOperator.length() > 0) {
            if (simOperator.equals("46000") || simOperator.equals("46002")) {
                operatorName = "China Mobile";
            } else if (simOperator.equals("46001")) {
                operatorName = "China Unicom";
            } else if (simOperator.equals("46003")) {
                operatorName = "China Telecom";
            }
        }
        return URLEncoder.encode(operatorName);
    }

    /**
     * Same lookup rule as getAppId, using the IMSI preference rather than the live telephony
     * value.
     */
    public static String getSavedImsi(Context context) {
        String imsi;

        if (SignConfig.imsi == "") {
            SharedPreferences settings = context.getSharedPreferences("com.dranero.escore.sdk.SharedPreferences", Context.MODE_PRIVATE);
            imsi = settings.getString("IMSI", "");
        } else {
            imsi = SignConfig.imsi;
        }

        return imsi;
    }

    /**
     * Reads the MAC address from the current Wi-Fi connection info; getDeviceParams does not use
     * it.
     */
    public static String getMacAddress(Context context) {
        return ((WifiManager) context.getSystemService("wifi")).getConnectionInfo().getMacAddress();
    }

    /**
     * Returns "" when no uuid has been stored, and getDeviceParams treats "" as absent.
     */
    public static String getUuid(Context context) {
        SharedPreferences settings = context.getSharedPreferences("com.dranero.escore.sdk.SharedPreferences", Context.MODE_PRIVATE);
        return settings.getString("uuid", "");
    }

    /**
     * Reads the stored sid from the shared preferences file, defaulting to "".
     */
    public static String getSid(Context context) {
        SharedPreferences settings = context.getSharedPreferences("com.dranero.escore.sdk.SharedPreferences", Context.MODE_PRIVATE);
        return settings.getString("sid", "");
    }

    /**
     * Classifies the first row of the APN table at SignConfig.apnUri. Net-style names (cmnet,
     * 3gnet, uninet, #777, ctnet, internet) give "WIFIAndCMNET", wap-style names give "CMWAP", and
     * any other name gives "NONET". An empty table counts as "WIFIAndCMNET". Any exception, such
     * as a null cursor or a null apn value, leaves the initial "NONET".
     */
    private static String getNetworkType(Context context) {
        String netType = "NONET";
        try {
            Cursor cr = context.getContentResolver().query(SignConfig.apnUri, new String[]{"_id", "apn", "type"}, null, null, null);
            cr.moveToFirst();
            if (cr.getCount() != 0) {
                // This branch only runs when the cursor has rows but is positioned past the last
                // one; it then re-queries all columns and checks whether the "user" column is
                // ctnet.
                if (!cr.isAfterLast()) {
                    String apn = cr.getString(1);
                    if ((apn.equalsIgnoreCase("cmnet")) || apn.equalsIgnoreCase("3gnet") || apn.equalsIgnoreCase("uninet") || apn.equalsIgnoreCase("#777") || apn.equalsIgnoreCase("ctnet") || apn.equalsIgnoreCase("internet"))
                        netType = "WIFIAndCMNET";
                    else if ((apn.equalsIgnoreCase("cmwap")) || apn.equalsIgnoreCase("3gwap") || apn.equalsIgnoreCase("uniwap"))
                        netType = "CMWAP";
                    else
                        netType = "NONET";
                } else {
                    Cursor c = context.getContentResolver().query(SignConfig.apnUri, null, null, null, null);
                    c.moveToFirst();
                    if (c.getString(c.getColumnIndex("user")).equalsIgnoreCase("ctnet"))
                        netType = "WIFIAndCMNET";
                    else
                        netType = "NONET";
                    c.close();
                }
            } else
                netType = "WIFIAndCMNET";
            cr.close();
        } catch (Exception e) {
        }
        return netType;
    }
}
