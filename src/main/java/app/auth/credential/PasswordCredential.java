/*
 * Credential that holds a single password. It is written to a parcel as field 1 and read back by
 * PasswordCreator, and copy builds a new instance from the same password.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.b_2;

import rd0.q_2;

public final class PasswordCredential extends AuthCredential {
    public static final Parcelable.Creator<PasswordCredential> CREATOR = new PasswordCreator();
    public final String password;

    public PasswordCredential(String password) {
        q_2.f(password);
        this.password = password;
    }

    @Override // app.auth.credential.AuthCredential
    public final AuthCredential copy() {
        // The copy goes through the constructor, so it runs the same q_2.f call on the password.
        return new PasswordCredential(this.password);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = b_2.u(parcel, 20293);
        b_2.q(parcel, 1, this.password);
        b_2.w(parcel, header);
    }
}
