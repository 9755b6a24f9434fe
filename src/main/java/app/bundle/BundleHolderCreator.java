/*
 * Rebuilds a BundleHolder from a safe-parcel: createFromParcel reads field headers up to the
 * object's end offset, keeps field 2 as the Bundle and passes it to the constructor, while
 * newArray supplies typed arrays.
 */
package app.bundle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BundleHolderCreator implements Parcelable.Creator<BundleHolder> {
    @Override
    public final BundleHolder createFromParcel(Parcel parcel) {
        // Returns the absolute end position of this object, which bounds the field loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // field 2 holds the bundle, every other field is skipped
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, header);
            }
        }
        // If field 2 never appears, the holder is built with a null bundle.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BundleHolder(bundle);
    }

    @Override
    public final BundleHolder[] newArray(int size) {
        return new BundleHolder[size];
    }
}
