package app.callbacks;

import com.brivatix.iplallschedule.Dashboard;

/**
 * All three callbacks do nothing, so no event here closes the Dashboard.
 */
public class DashboardCallback extends c.d.b.a.a.a_2 {
    public DashboardCallback(Dashboard dashboard) {
    }

    @Override
    public void a() {

    }

    @Override
    public void b(int i) {

    }

    @Override
    public void f() {

    }
}
