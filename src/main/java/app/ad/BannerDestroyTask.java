/*
 * Runnable that destroys the AdView currently held in its owning banner adapter.
 */
package app.ad;

class BannerDestroyTask
        implements Runnable {
    final AdMobBannerAdapter owner;

    BannerDestroyTask(AdMobBannerAdapter admobbanneradapter) {
        owner = admobbanneradapter;
    }

    @Override
    public void run() {
        owner.adView.destroy();
    }
}
