/*
 * Ad listener that ends the ScoreCardActivity it was built with once the ad is closed.
 */
package app.callbacks;

import com.brivatix.iplallschedule.ScoreCardActivity;
import com.google.android.gms.ads.AdListener;

/**
 * onAdClosed() finishes the held ScoreCardActivity; onAdFailedToLoad(int) and onAdLoaded() do
 * nothing.
 */
public class ScoreCardCallback extends AdListener {
    /**
     * Must be non-null, because onAdClosed() calls finish() on it without a check.
     */
    public final ScoreCardActivity activity;

    public ScoreCardCallback(ScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int i) {

    }

    @Override
    public void onAdLoaded() {

    }
}
