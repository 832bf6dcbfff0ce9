/*
 * Listener contract through which a download reports progress (percentage, size, speed) and then a
 * final status with its reason and file path.
 */
package com.dranero.escore.sdk.model;

public interface DownloadCallback {
    void onProgress(int progressNotifyType, int downloadPercentage,
                    int downloadFileSize, String downloadSpeed);

    void onStatus(int downloadStatus, int failReason, String filePath);

}
