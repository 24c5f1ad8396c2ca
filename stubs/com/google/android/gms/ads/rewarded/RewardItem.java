// Stand-in for Google Mobile Ads (not served here): the reward type.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
