package com.dranero.escore.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The APK file of each started download, by String.valueOf(adId). An entry stays after a failed
 * download until the wall's button starts it again.
 */
public class DownloadCache {
    public static Map<String, String> downloads = new ConcurrentHashMap<String, String>();
}
