/*
 * Static helpers, with no fields, for building strings, inflating row layouts, creating a default
 * ad request and reading a binder-backed wrapper from a Parcel. The adapters here call newBuilder
 * and inflateView. The string helpers differ only in how many parts they join and whether they
 * take a StringBuilder capacity.
 */
package app.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import c.d.b.a.e.a.at;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.xmlpull.v1.XmlPullParser;

public class Utils {

    /**
     * Computes toMin + (value - fromMin) * fromMax, so fromMax acts as a scale factor: value 3,
     * fromMin 1, fromMax 2 and toMin 10 give 14.
     */
    public static float mapRange(float value, float fromMin, float fromMax, float toMin) {
        return (toMin + (value - fromMin) * fromMax);
    }

    public static int sumWithOffset(Integer first, int offset, int second) {
        return at.u(offset, first) + second;
    }

    /**
     * capacity only presizes the builder, which still grows as needed, and null parts are appended
     * as "null".
     */
    public static String buildString2(int capacity, String a, String b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    public static String buildString3(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    public static String buildString4(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    /**
     * Appends to the caller's builder, so the builder keeps the added text after the call.
     */
    public static String appendViewText(RecyclerView view, StringBuilder builder) {
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return builder.toString();
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns a fresh builder on each call, so chained appends touch no shared state.
     */
    public static StringBuilder newBuilder(String initial) {
        return new StringBuilder().append(initial);
    }

    public static int addLongOffset(Long value, int offset, int base) {
        return at.j(offset, value) + base;
    }

    /**
     * The builder is changed in place, so reusing it makes later calls show the earlier text too.
     */
    public static void appendAndSetText(StringBuilder builder, String text, String suffix, TextView view) {
        builder.append(text);
        builder.append(suffix);
        view.setText(builder.toString());
    }

    /**
     * String.valueOf turns null into "null", so lengthPlus(null, 2) is 6 and lengthPlus("abc", 1)
     * is 4.
     */
    public static int lengthPlus(String str, int n) {
        return String.valueOf(str).length() + n;
    }

    /**
     * The returned RemoteException carries neither the message nor t.
     */
    public static RemoteException logAndCreateRemoteException(String message, Throwable t) {
        c.d.b.a.a.n.a_2.W0(message, t);
        return new RemoteException();
    }

    /**
     * Inflates with the parent's context; with attachToRoot false the view gets the parent's
     * layout params but is left for the RecyclerView to attach.
     */
    public static View inflateView(ViewGroup parent, int layoutRes, ViewGroup viewGroup, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, viewGroup, attachToRoot);
    }

    public static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Recycles the parcel after reading, so the caller must not use it afterwards.
     */
    public static IObjectWrapper fromParcel(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    public static String buildStringWithInt(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    /**
     * Example: (0, "a", 1, "b", 2) gives "a1b2".
     */
    public static String buildStringWithInts(int capacity, String a, int b, String c, int d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }
}
