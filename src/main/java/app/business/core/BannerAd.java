package app.business.core;

/** A banner of a given size that a network adapter loads. */
public interface BannerAd {
    BannerSize getAdSize();
}
