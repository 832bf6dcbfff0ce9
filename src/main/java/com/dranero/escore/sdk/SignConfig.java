package com.dranero.escore.sdk;

import android.net.Uri;

import com.dranero.escore.sdk.model.SignInfo;

/**
 * The SDK's settings and shared state. The host sets appId, appKey, appChannel and imsi; while
 * one is still the "" constant, DeviceInfo reads the saved value instead.
 */
public class SignConfig {
    public static String appId = "";
    public static String appKey = "";
    public static String appChannel = "";
    public static String imsi = "";
    public static int signStatus;
    public static int isSignIn;
    public static int detailFlag;
    /**
     * The ad whose landing page WebActivity shows; set by the wall before it starts that screen.
     */
    public static SignInfo landingAd;
    public static Uri apnUri = Uri.parse("content://telephony/carriers/preferapn");
}
