package app.ads;

import android.content.Context;

/**
 * The Google advertising id through Play services' AdvertisingIdClient when the app carries it
 * (looked up by name, as it is no dependency here); null otherwise. Call off the main thread.
 */
public final class AdvertisingIdProvider {
    private AdvertisingIdProvider() {
    }

    public static String getAdvertisingId(Context context) throws Exception {
        Class<?> client;
        try {
            client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
        } catch (ClassNotFoundException e) {
            return null;
        }
        Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
        return (String) info.getClass().getMethod("getId").invoke(info);
    }
}
