/* Stand-in for the Vungle SDK's load callback (see Vungle.java). */
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, Throwable throwable);
}
