/*
 * Ad listener that ends the AllPlayer it was built with once the ad is closed.
 */
package app.callbacks;

import com.brivatix.iplallschedule.AllPlayer;
import com.google.android.gms.ads.AdListener;

/**
 * onAdClosed() finishes the held AllPlayer; onAdFailedToLoad(int) and onAdLoaded() do
 * nothing.
 */
public class AllPlayerCallback extends AdListener {
    /**
     * Must be non-null, because onAdClosed() calls finish() on it without a check.
     */
    public final AllPlayer player;

    public AllPlayerCallback(AllPlayer player) {
        this.player = player;
    }

    @Override
    public void onAdClosed() {
        player.finish();
    }

    @Override
    public void onAdFailedToLoad(int i) {

    }

    @Override
    public void onAdLoaded() {

    }
}
