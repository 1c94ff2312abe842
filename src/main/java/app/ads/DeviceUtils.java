package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class DeviceUtils {
	/**
	 * Computed once, when the class loads.
	 */
	public static String storageDir = Environment
			.getExternalStorageDirectory().getPath() + "/.goproduct/";
	private static boolean initialized = false;

	public static void log(String tag, String msg) {
		Logger.log(tag, msg);
	}

	public static void debugLog(String e) {
	}

	public static void reportError(Exception e) {
	}

	public static String gzipToString(byte[] b) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		GZIPOutputStream gzip = null;
		try {
			gzip = new GZIPOutputStream(bos);
			gzip.write(b);
			// The gzip trailer is written on close in finally, and bos is read only after that.
			gzip.flush();
		} catch (Exception e) {
			throw e;
		} finally {
			if (gzip != null) {
				try {
					gzip.close();
				} catch (Exception e) {
				}
			}
		}
		// ISO-8859-1 maps each byte to one char, so getBytes("ISO-8859-1") gives back the exact
		// gzip bytes.
		return bos.toString("ISO-8859-1");
	}

	public static boolean isMobileProxied(Context mContext) {
		ConnectivityManager cManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mInfo = cManager.getActiveNetworkInfo();
		boolean proxiedNetworkType = mInfo != null
				&& mInfo.getType() == ConnectivityManager.TYPE_MOBILE;
		// True only on an active mobile connection with a proxy host set.
		return proxiedNetworkType && (Proxy.getDefaultHost() != null
				|| Proxy.getHost(mContext) != null);
	}

	// 0中国移动,1中国联通,2中国电信
	public static int getCarrierType(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String simOper = telephonyManager.getSimOperator();
		if (simOper != null) {
			// Matched by prefix of the SIM operator code. Any other code, including an empty one,
			// gives -1.
			if (simOper.startsWith("46000") || simOper.startsWith("46002")) {
				return 0;
			} else if (simOper.startsWith("46001")) {
				return 1;
			} else if (simOper.startsWith("46003")) {
				return 2;
			}
		}
		return -1;
	}

	public static String getProxyHost(Context context) {
		return Proxy.getHost(context);
	}

	public static int getProxyPort(Context context) {
		return Proxy.getPort(context);
	}

	public static String buildDeviceInfo(Context context) {
		JSONObject json = new JSONObject();
		// If a lookup throws, the JSON keeps only the keys put before it, possibly "{}".
		try {
			json.put("cpu", DeviceInfo.getCpuInfo());
			json.put("men", DeviceInfo.getMemInfo(context));
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
		return json.toString();
	}
}
