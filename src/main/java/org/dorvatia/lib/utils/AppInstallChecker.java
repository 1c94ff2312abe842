package org.dorvatia.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Check App installation
 */
public final class AppInstallChecker {
	/**
	 * Check whether an application with the given {@code packageName} is already installed
	 */
	public static Boolean isInstalled(Context context, String packageName) {
		// A null name is reported as not installed without asking PackageManager.
		if (packageName == null) {
			return false;
		}
		
		// Flags 0 asks for no extra package info. A missing package throws NameNotFoundException,
		// which means not installed.
		try {
			PackageInfo packageInfo = context.
                    getPackageManager().
                    getPackageInfo(packageName, 0);
			return packageInfo != null;			
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
