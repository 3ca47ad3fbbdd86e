/*
 * Rebuilds a TimedToken from a parcel. Ids 1, 2 and 4 are strings, id 3 is a long read through
 * b_2.n, and other ids go to b_2.q.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import sd0.b_2;

public final class TimedTokenCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.r(parcel);
        String first = null;
        String second = null;
        String third = null;
        // Stays 0 when field 3 is absent.
        long timestamp = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                first = b_2.c(parcel, readInt);
            } else if (fieldId == 2) {
                second = b_2.c(parcel, readInt);
            } else if (fieldId == 3) {
                timestamp = b_2.n(parcel, readInt);
            } else if (fieldId != 4) {
                b_2.q(parcel, readInt);
            } else {
                third = b_2.c(parcel, readInt);
            }
        }
        b_2.g(parcel, end);
        // The constructor takes the timestamp first and then the strings in field-id order 1, 2,
        // 4, so the argument order differs from the parcel order.
        return new TimedToken(timestamp, first, second, third);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new TimedToken[size];
    }
}
