/*
 * Declares an empty final class with no members.
 */
package app.bundle;

public final class Utils {
}
