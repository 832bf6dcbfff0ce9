/*
 * Serializable holder for one app's download link, title, icon URL, version name, file size and
 * checksum.
 */
package com.dranero.escore.sdk.model;

import java.io.Serializable;

public class AppDetail implements Serializable {
    public String downloadUrl;
    public String title;
    public String iconUrl;
    public String versionName;
    public String fileSize;
    public String checksum;
}
