/* Stand-in for the Vungle SDK's init callback (see Vungle.java). */
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();

    void onError(Throwable throwable);

    void onAutoCacheAdAvailable(String placementId);
}
