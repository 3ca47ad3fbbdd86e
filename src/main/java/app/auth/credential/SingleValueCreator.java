/*
 * Rebuilds a SingleValue from a parcel with the same one-field layout as PayloadCreator: id 1 is
 * the value and any other id goes to b_2.q.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import sd0.b_2;

public final class SingleValueCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.r(parcel);
        String value = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            if ((char) readInt != 1) {
                b_2.q(parcel, readInt);
            } else {
                value = b_2.c(parcel, readInt);
            }
        }
        b_2.g(parcel, end);
        // value is null if the parcel never carried field 1.
        return new SingleValue(value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SingleValue[size];
    }
}
