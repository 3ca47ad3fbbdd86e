/*
 * Reads a parcel that carries no known fields: every field header is handed to b_2.q until the end
 * position, then a fresh EmptyPayload is returned.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import sd0.b_2;

public final class EmptyCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.r(parcel);
        while (parcel.dataPosition() < end) {
            b_2.q(parcel, parcel.readInt());
        }
        b_2.g(parcel, end);
        return new EmptyPayload();
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new EmptyPayload[size];
    }
}
