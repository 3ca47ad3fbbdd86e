/*
 * Credential for a web sign-in that holds tokens, profile strings and an r_2 object. writeToParcel
 * parcels it, WebSignInCreator reads it back, and fromWebSignIn can build it from an r_2 alone.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.r_2;
import com.google.android.gms.internal.firebase_auth_api.ze_2;

import app.util.b_2;

public final class WebSignInCredential extends ProviderCredential {
    public static final Parcelable.Creator<WebSignInCredential> CREATOR = new WebSignInCreator();
    public final String accessToken;
    public final String displayName;
    public final String email;
    public final String photoUrl;
    public final String refreshToken;
    public final String tokenId;
    public final r_2 webCredential;

    public WebSignInCredential(String tokenId, String accessToken, String refreshToken, r_2 webSignInData, String displayName, String photoUrl, String email) {
        int ignored = ze_2.a;
        // tokenId is the only field that is normalized: null becomes an empty string, so tokenId
        // is never null, while the other fields keep null.
        this.tokenId = tokenId == null ? "" : tokenId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.webCredential = webSignInData;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.email = email;
    }

    @Override // app.auth.credential.AuthCredential
    public final AuthCredential copy() {
        // The copy gets the same r_2 reference, so both instances share one webCredential object.
        return new WebSignInCredential(this.tokenId, this.accessToken, this.refreshToken, this.webCredential, this.displayName, this.photoUrl, this.email);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = b_2.u(parcel, 20293);
        // Field ids 1 to 7 must stay in step with the cases in WebSignInCreator.
        b_2.q(parcel, 1, this.tokenId);
        b_2.q(parcel, 2, this.accessToken);
        b_2.q(parcel, 3, this.refreshToken);
        b_2.p(parcel, 4, this.webCredential, flags);
        b_2.q(parcel, 5, this.displayName);
        b_2.q(parcel, 6, this.photoUrl);
        b_2.q(parcel, 7, this.email);
        b_2.w(parcel, header);
    }

    public static WebSignInCredential fromWebSignIn(r_2 webSignInData) {
        // Requires non-null input and leaves every other field null, apart from tokenId, which the
        // constructor turns into an empty string.
        if (webSignInData != null) {
            return new WebSignInCredential(null, null, null, webSignInData, null, null, null);
        }
        throw new NullPointerException("Must specify a non-null webSignInCredential");
    }
}
