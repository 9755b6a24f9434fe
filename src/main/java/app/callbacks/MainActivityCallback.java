package app.callbacks;

import com.brivatix.iplallschedule.MainActivity;

/**
 * a() finishes the held MainActivity; b(int) and f() do nothing at all.
 */
public class MainActivityCallback extends c.d.b.a.a.a_2 {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.finish();
    }

    @Override
    public void b(int i) {

    }

    @Override
    public void f() {

    }
}
