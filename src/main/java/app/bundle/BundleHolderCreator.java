package app.bundle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleHolderCreator implements Parcelable.Creator<BundleHolder> {
    @Override
    public final BundleHolder createFromParcel(Parcel parcel) {
        int end = c.d.b.a.a.n.a_2.O(parcel);
        Bundle bundle = null;
        // Reads headers until the position reaches end, so fields may arrive in any order.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // field 2 holds the bundle, every other field is skipped
            if ((65535 & header) != 2) {
                c.d.b.a.a.n.a_2.L(parcel, header);
            } else {
                // If field 2 appears more than once, the last one read wins.
                bundle = c.d.b.a.a.n.a_2.k(parcel, header);
            }
        }
        c.d.b.a.a.n.a_2.s(parcel, end);
        // A parcel without field 2 yields a holder whose bundle is null.
        return new BundleHolder(bundle);
    }

    @Override
    public final BundleHolder[] newArray(int size) {
        return new BundleHolder[size];
    }
}
