/*
 * Ad listener that ends the WebActivity it was built with once the ad is closed.
 */
package app.callbacks;

import com.brivatix.iplallschedule.WebActivity;
import com.google.android.gms.ads.AdListener;

/**
 * onAdClosed() finishes the held WebActivity; onAdFailedToLoad(int) and onAdLoaded() do
 * nothing.
 */
public class WebCallback extends AdListener {
    /**
     * Must be non-null, because onAdClosed() calls finish() on it without a check.
     */
    public final WebActivity activity;

    public WebCallback(WebActivity activity) {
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
