/*
 * Rebuilds a Payload from a parcel: field id 1 becomes its value, other ids are handed to b_2.q,
 * and reading stops at the end position.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import sd0.b_2;

public final class PayloadCreator implements Parcelable.Creator {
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
        // value stays null when field 1 is absent.
        return new Payload(value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Payload[size];
    }
}
