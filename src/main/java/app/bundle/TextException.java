package app.bundle;

import java.util.Locale;

/**
 * Checked exception that carries only its message; a null message skips the lower-casing.
 */
public final class TextException extends Exception {

    public TextException(String str) {
        super(str);
        if (str != null) {
            // the lower-cased message is hashed, the result is not used
            str.toLowerCase(Locale.US).hashCode();
        }
    }
}
