package app.bundle;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.regex.Pattern;

/**
 * Topic messaging: b is the allowed topic name pattern, c the shared instance and a the instance
 * id that topic operations go to.
 */
public final class a_2 {
    public static final Pattern b = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    public static a_2 c;
    public final FirebaseInstanceId a;

    public a_2(FirebaseInstanceId instanceId) {
        this.a = instanceId;
    }
}
