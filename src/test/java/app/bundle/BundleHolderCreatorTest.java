/*
 * Round-trips a hand-built safe parcel through BundleHolderCreator to show that it keeps only
 * field 2 as the bundle and steps over the other fields.
 */
package app.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleHolderCreatorTest {

    static BundleHolder read(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        // finishObjectHeader later writes the object's total length into this header, so the
        // reader knows where the object ends.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, "skipped", false);
        if (bundle != null) {
            SafeParcelWriter.writeBundle(parcel, 2, bundle, false);
        }
        SafeParcelWriter.writeString(parcel, 3, "skipped too", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        BundleHolder holder = new BundleHolderCreator().createFromParcel(parcel);
        // Reading must stop exactly at the end of the written data, which proves that the string
        // fields before and after the bundle were skipped and not left unread.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return holder;
    }

    @Test
    public void readsFieldTwoAsTheBundleAndSkipsTheOthers() {
        Bundle bundle = new Bundle();
        bundle.putString("topic", "globalipl");
        assertEquals("globalipl", read(bundle).bundle.getString("topic"));
        assertNull(read(null).bundle);
        assertEquals(3, new BundleHolderCreator().newArray(3).length);
    }
}
