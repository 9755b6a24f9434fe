package app.callbacks;

import com.brivatix.iplallschedule.FavSchedule;
import com.google.android.gms.ads.AdListener;

/**
 * onAdClosed() finishes the held FavSchedule; onAdFailedToLoad(int) and onAdLoaded() do
 * nothing at all.
 */
public class FavScheduleCallback extends AdListener {
    public final FavSchedule schedule;

    public FavScheduleCallback(FavSchedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onAdClosed() {
        schedule.finish();
    }

    @Override
    public void onAdFailedToLoad(int i) {

    }

    @Override
    public void onAdLoaded() {

    }
}
