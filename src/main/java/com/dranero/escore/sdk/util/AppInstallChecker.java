/*
 * Tells whether a package is installed by asking the PackageManager for its info; a null or empty
 * name and a lookup miss both give false.
 */
package com.dranero.escore.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallChecker {
    public static boolean isInstalled(Context context, String packageName) {
        if (packageName == null || packageName.length() == 0)
            return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
