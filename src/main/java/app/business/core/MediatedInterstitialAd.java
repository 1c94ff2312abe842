package app.business.core;

/** An interstitial that a network adapter loads. */
public interface MediatedInterstitialAd {
}
