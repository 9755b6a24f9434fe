package app.callbacks;

import com.brivatix.iplallschedule.AllPlayer;

/**
 * a() finishes the held AllPlayer; b(int) and f() do nothing.
 */
public class AllPlayerCallback extends c.d.b.a.a.a_2 {
    public final AllPlayer player;

    public AllPlayerCallback(AllPlayer player) {
        this.player = player;
    }

    @Override
    public void a() {
        player.finish();
    }

    @Override
    public void b(int i) {

    }

    @Override
    public void f() {

    }
}
