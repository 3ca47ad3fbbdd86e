/*
 * Rebuilds a PairValue from a parcel with the same layout as PairPayloadCreator: field id 1 goes
 * to first, id 2 to second and other ids to b_2.q, reading until the end position.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import sd0.b_2;

public final class PairValueCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.r(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                first = b_2.c(parcel, readInt);
            } else if (fieldId != 2) {
                b_2.q(parcel, readInt);
            } else {
                second = b_2.c(parcel, readInt);
            }
        }
        b_2.g(parcel, end);
        // Fields absent from the parcel reach the PairValue constructor as null.
        return new PairValue(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new PairValue[size];
    }
}
