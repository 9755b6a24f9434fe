// Stand-in for the mobile ads SDK's ad request, made by its builder a_2.
package c.d.b.a.a;

public class c_2 {
    public static class a_2 {
        /** Builds the request. */
        public c_2 a() {
            return new c_2();
        }
    }
}
