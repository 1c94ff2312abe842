package app.business.core;

/** A rewarded video that a network adapter loads. */
public interface RewardedAd {
}
