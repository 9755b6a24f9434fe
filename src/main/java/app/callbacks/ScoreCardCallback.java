package app.callbacks;

import com.brivatix.iplallschedule.ScoreCardActivity;

/**
 * a() finishes the held ScoreCardActivity; b(int) and f() do nothing.
 */
public class ScoreCardCallback extends c.d.b.a.a.a_2 {
    public final ScoreCardActivity activity;

    public ScoreCardCallback(ScoreCardActivity activity) {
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
