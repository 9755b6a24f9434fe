/*
 * Robolectric tests for the Utils helpers: plain arithmetic and string building first, then
 * helpers that touch views, an XML parser and binder parcels.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.util.Xml;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.iplallschedule.R;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void numberHelpersFollowTheirComments() {
        // Only the results are pinned: mapRange(5, 1, 2, 10) gives 18, and both offset helpers
        // give 10 for 3, 4 and 3.
        assertEquals(18f, Utils.mapRange(5, 1, 2, 10), 0f);
        assertEquals(10, Utils.sumWithOffset(3, 4, 3));
        assertEquals(10, Utils.addLongOffset(3L, 4, 3));
        assertEquals(5, Utils.lengthPlus("abc", 2));
        // A null string counts for 4, the length of the text null, so 4 + 2 = 6.
        assertEquals(6, Utils.lengthPlus(null, 2));
    }

    /**
     * The test passes only if the last call throws this exception, so every assertion before that
     * call must already hold.
     */
    @Test(expected = NegativeArraySizeException.class)
    public void stringHelpersJoinTheirPartsAndANegativeCapacityThrows() {
        assertEquals("ab", Utils.buildString2(0, "a", "b"));
        assertEquals("abc", Utils.buildString3(1, "a", "b", "c"));
        assertEquals("abcd", Utils.buildString4(2, "a", "b", "c", "d"));
        assertEquals("a7", Utils.buildStringWithInt(2, "a", 7));
        assertEquals("a1b2", Utils.buildStringWithInts(4, "a", 1, "b", 2));
        assertEquals("xnull", Utils.concatUri("x", null));
        assertEquals("xnully", Utils.concatFragment("x", null, "y"));
        assertEquals("ab", Utils.concatTwo("a", "b"));
        assertEquals("abc", Utils.concatThree("a", "b", "c"));
        assertEquals("ab", Utils.newBuilder("a").append("b").toString());
        // A negative first argument, the builder capacity, makes StringBuilder throw; this call
        // has to stay last because nothing after it would run.
        Utils.buildString2(-1, "a", "b");
    }

    @Test
    public void viewAndParcelHelpers() throws Exception {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // The builder " " plus "4" plus " " gives the padded points text that AllTeamsTest also
        // expects.
        Utils.appendAndSetText(Utils.newBuilder(" "), "4", " ", view);
        assertEquals(" 4 ", view.getText().toString());

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        String label = Utils.appendViewText(list, Utils.newBuilder("Error"));
        // Only the start is compared, because the test does not fix how the context part prints.
        assertTrue(label, label.startsWith("Error " + list + ", adapter:null, layout:null, context:"));

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        parser.next();
        assertEquals("x" + parser.getPositionDescription() + "!", Utils.appendPositionDescription(parser, Utils.newBuilder("x"), "!"));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Inflating with attach set to false returns the row without adding it, so the parent
        // stays empty.
        View row = Utils.inflateView(parent, R.layout.single_row_minfo, parent, false);
        assertNotNull(row.findViewById(R.id.tvmkey));
        assertEquals(0, parent.getChildCount());

        assertNotNull(Utils.logAndCreateRemoteException("failed", new IllegalStateException()));

        Parcel parcel = Parcel.obtain();
        IObjectWrapper wrapper = ObjectWrapper.wrap("shown");
        // The wrapper's binder is written and then read back, so unwrap must return the very same
        // string object; a null binder comes back as null.
        parcel.writeStrongBinder(wrapper.asBinder());
        parcel.setDataPosition(0);
        assertSame("shown", ObjectWrapper.unwrap(Utils.fromParcel(parcel)));
        parcel = Parcel.obtain();
        parcel.writeStrongBinder(null);
        parcel.setDataPosition(0);
        assertNull(Utils.fromParcel(parcel));
    }
}
