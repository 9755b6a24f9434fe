// Stand-in for the mobile ads SDK's ad listener: onAdClosed() the ad was closed,
// onAdFailedToLoad(int) it failed to load, onAdLoaded() it loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
