/*
 * Rebuilds a PasswordCredential from a parcel, taking field id 1 as the password, as
 * PasswordCredential.writeToParcel writes it, and handing any other id to b_2.q.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import sd0.b_2;

public final class PasswordCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.r(parcel);
        String password = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            if ((char) readInt != 1) {
                b_2.q(parcel, readInt);
            } else {
                password = b_2.c(parcel, readInt);
            }
        }
        b_2.g(parcel, end);
        // If field 1 never appears, null reaches the constructor, which passes it to q_2.f.
        return new PasswordCredential(password);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new PasswordCredential[size];
    }
}
