/*
 * Ad listener that ends the FavTeams it was built with once the ad is closed.
 */
package app.callbacks;

import com.brivatix.iplallschedule.FavTeams;
import com.google.android.gms.ads.AdListener;

/**
 * onAdClosed() finishes the held FavTeams; onAdFailedToLoad(int) and onAdLoaded() do
 * nothing.
 */
public class FavTeamsCallback extends AdListener {
    /**
     * Must be non-null, because onAdClosed() calls finish() on it without a check.
     */
    public final FavTeams teams;

    public FavTeamsCallback(FavTeams teams) {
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
