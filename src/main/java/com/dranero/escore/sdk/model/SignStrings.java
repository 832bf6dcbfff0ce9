/*
 * Public static UI strings in Chinese for login, loading, network and storage errors, download
 * progress and button labels. The fields are not final, so any code can reassign a label at run
 * time, and every screen that reads it afterwards sees the new text.
 */
package com.dranero.escore.sdk.model;

public class SignStrings {
    public static String loginFailed = "SDK登录失败!";
    public static String loading = "加载中...";
    public static String networkTimeout = "网络超时或异常!";
    public static String storageFull = "存储空间已满!";
    public static String readyDownload = "准备下载, 请稍候...";
    public static String downloading = "正在下载...";
    public static String downloadComplete = "下载完成!";
    public static String resourceIncomplete = "资源包信息不完整!";
    public static String downloadingCurrent = "正在下载, 当前已下载";
    public static String exclaim = "!";
    public static String back = "返    回";
    public static String nextPage = "下一个";
    public static String download = "下载";
    public static String open = "打开";
    public static String activated = "已激活";
    public static String installNow = "立即下载";
    public static String openNow = "立即打开";
    public static String alreadyActivated = "已经激活";
}
