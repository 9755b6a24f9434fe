/*
 * Immutable carrier whose one public field is fixed by the constructor and read directly.
 */
package app.bundle;

import android.os.Bundle;

/**
 * Holds the bundle that BundleHolderCreator reads from a parcel; null when the parcel had none.
 */
public final class BundleHolder {
    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }
}
