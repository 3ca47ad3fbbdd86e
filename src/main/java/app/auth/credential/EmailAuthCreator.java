/*
 * Rebuilds an EmailAuthCredential from a parcel by reading tagged fields until the end position.
 * The field ids follow the layout that EmailAuthCredential.writeToParcel writes: 1 email, 2
 * password, 3 emailLink, 4 tenantId and 5 enabled.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import sd0.b_2;

public final class EmailAuthCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.r(parcel);
        String email = null;
        String password = null;
        String emailLink = null;
        String tenantId = null;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits of the header as the field id, while the full header
            // still goes to the reader calls.
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                email = b_2.c(parcel, readInt);
            } else if (fieldId == 2) {
                password = b_2.c(parcel, readInt);
            } else if (fieldId == 3) {
                emailLink = b_2.c(parcel, readInt);
            } else if (fieldId == 4) {
                tenantId = b_2.c(parcel, readInt);
            } else if (fieldId != 5) {
                b_2.q(parcel, readInt);
            } else {
                enabled = b_2.h(parcel, readInt);
            }
        }
        b_2.g(parcel, end);
        // Absent fields stay null or false, and the constructor throws IllegalArgumentException if
        // both password and emailLink arrive empty.
        return new EmailAuthCredential(email, password, emailLink, tenantId, enabled);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new EmailAuthCredential[size];
    }
}
