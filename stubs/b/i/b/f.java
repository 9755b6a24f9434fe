// Stand-in for the mobile ads SDK's start-up call that registers the app id.
package b.i.b;

import android.content.Context;

public class f {
    public static void H(Context context, String appId) {
    }
}
