package app.business.core;

/** A native ad; getNativeAdOptions gives the AdChoices corner. */
public interface NativeAd {
    int getNativeAdOptions();
}
