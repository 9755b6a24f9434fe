package app.callbacks;

import com.brivatix.iplallschedule.WebActivity;

/**
 * a() finishes the held WebActivity; b(int) and f() do nothing.
 */
public class WebCallback extends c.d.b.a.a.a_2 {
    public final WebActivity activity;

    public WebCallback(WebActivity activity) {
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
