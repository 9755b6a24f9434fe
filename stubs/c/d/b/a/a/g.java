// Stand-in for the mobile ads SDK's interstitial ad: a request loads at once, and showing it
// displays nothing and reports the ad closed to the listener.
package c.d.b.a.a;

import android.content.Context;

public class g {
    private a_2 listener;
    private boolean loaded;

    public g(Context context) {
    }

    /** Sets the ad unit id. */
    public void d(String adUnitId) {
    }

    /** Sets the listener. */
    public void c(a_2 listener) {
        this.listener = listener;
    }

    /** Loads the ad for the request. */
    public void b(c_2 request) {
        loaded = true;
        if (listener != null) {
            listener.f();
        }
    }

    /** Whether an ad has loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the ad: nothing is displayed, and the listener hears that it was closed. */
    public void f() {
        loaded = false;
        if (listener != null) {
            listener.a();
        }
    }
}
