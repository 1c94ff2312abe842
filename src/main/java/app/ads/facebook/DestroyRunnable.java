/*
 * Detaches the listener and destroys the owner's rewarded video ad on the main thread, after any
 * load posted before it.
 */
package app.ads.facebook;

class DestroyRunnable implements Runnable {
    final FacebookRewardedAd owner;

    DestroyRunnable(FacebookRewardedAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.rewardedVideoAd.setAdListener(null);
        owner.rewardedVideoAd.destroy();
    }
}
