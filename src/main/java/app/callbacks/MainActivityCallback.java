package app.callbacks;

import com.brivatix.iplallschedule.MainActivity;
import com.google.android.gms.ads.AdListener;

/**
 * onAdClosed() finishes the held MainActivity; onAdFailedToLoad(int) and onAdLoaded() do
 * nothing at all.
 */
public class MainActivityCallback extends AdListener {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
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
