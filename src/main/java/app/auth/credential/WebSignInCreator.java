/*
 * Rebuilds a WebSignInCredential from a parcel, reading field headers until the end position. The
 * seven ids match WebSignInCredential.writeToParcel: id 4 holds a nested r_2 and the rest are
 * strings.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.r_2;

import sd0.b_2;

public final class WebSignInCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.r(parcel);
        String tokenId = null;
        String accessToken = null;
        String refreshToken = null;
        r_2 webSignInData = null;
        String displayName = null;
        String photoUrl = null;
        String email = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Cases switch on the low 16 bits of each header, and unknown ids are passed whole to
            // b_2.q.
            switch ((char) readInt) {
                case 1:
                    tokenId = b_2.c(parcel, readInt);
                    break;
                case 2:
                    accessToken = b_2.c(parcel, readInt);
                    break;
                case 3:
                    refreshToken = b_2.c(parcel, readInt);
                    break;
                case 4:
                    // The nested r_2 is read with its own CREATOR, which pairs with the b_2.p call
                    // that writes field 4 together with the parcel flags.
                    webSignInData = b_2.b(parcel, readInt, r_2.CREATOR);
                    break;
                case 5:
                    displayName = b_2.c(parcel, readInt);
                    break;
                case 6:
                    photoUrl = b_2.c(parcel, readInt);
                    break;
                case 7:
                    email = b_2.c(parcel, readInt);
                    break;
                default:
                    b_2.q(parcel, readInt);
                    break;
            }
        }
        b_2.g(parcel, end);
        // A missing tokenId arrives as null and the constructor stores it as an empty string;
        // every other missing field stays null.
        return new WebSignInCredential(tokenId, accessToken, refreshToken, webSignInData, displayName, photoUrl, email);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new WebSignInCredential[size];
    }
}
