/*
 * Ad listener whose callbacks are all empty, and whose constructor keeps no reference to the
 * Dashboard, so ad events change nothing.
 */
package app.callbacks;

import com.brivatix.iplallschedule.Dashboard;
import com.google.android.gms.ads.AdListener;

public class DashboardCallback extends AdListener {
    public DashboardCallback(Dashboard dashboard) {
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int i) {

    }

    @Override
    public void onAdLoaded() {

    }
}
