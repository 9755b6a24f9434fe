package app.callbacks;

import com.brivatix.iplallschedule.FavSchedule;

/**
 * a() finishes the held FavSchedule; b(int) and f() do nothing at all.
 */
public class FavScheduleCallback extends c.d.b.a.a.a_2 {
    public final FavSchedule schedule;

    public FavScheduleCallback(FavSchedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void a() {
        schedule.finish();
    }

    @Override
    public void b(int i) {

    }

    @Override
    public void f() {

    }
}
