package app.callbacks;

import com.brivatix.iplallschedule.FavTeams;

/**
 * a() finishes the held FavTeams; b(int) and f() do nothing.
 */
public class FavTeamsCallback extends c.d.b.a.a.a_2 {
    public final FavTeams teams;

    public FavTeamsCallback(FavTeams teams) {
        this.teams = teams;
    }

    @Override
    public void a() {
        teams.finish();
    }

    @Override
    public void b(int i) {

    }

    @Override
    public void f() {

    }
}
