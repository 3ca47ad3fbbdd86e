/*
 * Rebuilds a SevenFieldPayload from a parcel by reading field headers until the end position and
 * routing each one by id. Ids 1, 2, 4, 6 and 7 hold strings, and ids 3 and 5 hold booleans.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import sd0.b_2;

public final class SevenFieldCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.r(parcel);
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        String fifth = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header pick the case; the reader calls still receive the
            // full header, and unknown ids go to b_2.q.
            switch ((char) readInt) {
                case 1:
                    first = b_2.c(parcel, readInt);
                    break;
                case 2:
                    second = b_2.c(parcel, readInt);
                    break;
                case 3:
                    firstFlag = b_2.h(parcel, readInt);
                    break;
                case 4:
                    third = b_2.c(parcel, readInt);
                    break;
                case 5:
                    secondFlag = b_2.h(parcel, readInt);
                    break;
                case 6:
                    fourth = b_2.c(parcel, readInt);
                    break;
                case 7:
                    fifth = b_2.c(parcel, readInt);
                    break;
                default:
                    b_2.q(parcel, readInt);
                    break;
            }
        }
        b_2.g(parcel, end);
        // The constructor arguments follow field-id order 1 through 7; missing strings arrive as
        // null and missing flags as false.
        return new SevenFieldPayload(first, second, firstFlag, third, secondFlag, fourth, fifth);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SevenFieldPayload[size];
    }
}
