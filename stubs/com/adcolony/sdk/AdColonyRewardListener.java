/* Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: see README. */
package com.adcolony.sdk;

/** Hears the rewards of shown ads. */
public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
