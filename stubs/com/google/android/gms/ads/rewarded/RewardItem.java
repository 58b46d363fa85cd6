/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
 * calls. No network, no real ads; the reward handed to onUserEarnedReward.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
