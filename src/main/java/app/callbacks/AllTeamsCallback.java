/*
 * Ad listener that ends the AllTeams it was built with once the ad is closed.
 */
package app.callbacks;

import com.brivatix.iplallschedule.AllTeams;
import com.google.android.gms.ads.AdListener;

/**
 * onAdClosed() finishes the held AllTeams; onAdFailedToLoad(int) and onAdLoaded() do
 * nothing.
 */
public class AllTeamsCallback extends AdListener {
    /**
     * Must be non-null, because onAdClosed() calls finish() on it without a check.
     */
    public final AllTeams teams;

    public AllTeamsCallback(AllTeams teams) {
        this.teams = teams;
    }

    @Override
    public void onAdClosed() {
        teams.finish();
    }

    @Override
    public void onAdFailedToLoad(int i) {

    }

    @Override
    public void onAdLoaded() {

    }
}
