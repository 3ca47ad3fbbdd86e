/*
 * Rebuilds a PairPayload from a parcel. The loop reads field headers until the end position; field
 * id 1 fills first, id 2 fills second, and every other id is handed to b_2.q.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import sd0.b_2;

public final class PairPayloadCreator implements Parcelable.Creator {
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
        // A field missing from the parcel reaches the constructor as null in that slot.
        return new PairPayload(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new PairPayload[size];
    }
}
