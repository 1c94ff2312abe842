/*
 * Receives the advertising ID, or an empty string when none could be fetched.
 */
package app.ads;

public interface AdvertisingIdCallback {

    void onResult(String advertisingId);

}
