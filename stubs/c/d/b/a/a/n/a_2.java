// Stand-in for the mobile ads SDK's log.
package c.d.b.a.a.n;

import android.util.Log;

public class a_2 {
    public static void W0(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
