/*
 * Plain holder for a package's name, label, version name and version code; toString prints all
 * four fields on one bracketed line.
 */
package com.dranero.escore.sdk.model;

public class AppPackageInfo {
    public String packageName;
    public String appName;
    public String appVersionName;
    public int appVersionCode;

    public String toString() {
        return "AppPackageInfo [packageName=" + this.packageName + ", appName=" + this.appName + ", appVersionName=" + this.appVersionName + ", appVersionCode=" + this.appVersionCode + "]";
    }
}
