// Stand-in for the mobile ads SDK's integer helpers that the app's Utils calls.
package c.d.b.a.e.a;

public class at {
    public static int u(int offset, Integer value) {
        return offset + value;
    }

    public static int j(int offset, Long value) {
        return (int) (offset + value);
    }
}
