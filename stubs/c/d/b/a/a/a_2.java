// Stand-in for the mobile ads SDK's ad listener: a() the ad was closed, b(int) it failed to load,
// f() it loaded.
package c.d.b.a.a;

public abstract class a_2 {
    public void a() {
    }

    public void b(int errorCode) {
    }

    public void f() {
    }
}
