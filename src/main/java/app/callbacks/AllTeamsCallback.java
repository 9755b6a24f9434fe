package app.callbacks;

import com.brivatix.iplallschedule.AllTeams;

/**
 * a() finishes the held AllTeams; b(int) and f() do nothing.
 */
public class AllTeamsCallback extends c.d.b.a.a.a_2 {
    public final AllTeams teams;

    public AllTeamsCallback(AllTeams teams) {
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
