package app.ads.mineto;

/**
 * Shows the owner's interstitial on the main thread, and does nothing if by then it was destroyed
 * or is not loaded.
 */
class MinetoShowRunnable implements Runnable {
    final MinetoInterstitialAd owner;

    MinetoShowRunnable(MinetoInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.interstitialAd != null &&
                owner.interstitialAd.isLoaded()) {
            owner.interstitialAd.showAd();
        }
    }
}
