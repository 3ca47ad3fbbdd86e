/*
 * Email sign-in credential that holds an email plus a password or an email link, with an optional
 * tenant id and flag. writeToParcel writes it to a parcel, EmailAuthCreator reads it back, and
 * copy rebuilds it through the same constructor.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.b_2;

import rd0.q_2;

public final class EmailAuthCredential extends AuthCredential {
    public static final Parcelable.Creator<EmailAuthCredential> CREATOR = new EmailAuthCreator();
    public final String email;
    public final String emailLink;
    public final String password;
    /**
     * tenantId and enabled are not final, so they can change after construction, and copy carries
     * them over as they stand at that moment.
     */
    public String tenantId;
    public boolean enabled;

    public EmailAuthCredential(String email, String password, String emailLink, String tenantId, boolean enabled) {
        q_2.f(email);
        this.email = email;
        // TextUtils.isEmpty treats null and the empty string alike, so a password alone or an
        // email link alone is enough to pass.
        if (TextUtils.isEmpty(password) && TextUtils.isEmpty(emailLink)) {
            throw new IllegalArgumentException("Cannot create an EmailAuthCredential without a password or emailLink.");
        }
        this.password = password;
        this.emailLink = emailLink;
        this.tenantId = tenantId;
        this.enabled = enabled;
    }

    @Override // app.auth.credential.AuthCredential
    public final AuthCredential copy() {
        // Going through the constructor means a copy repeats the q_2.f call and the
        // password-or-link check.
        return new EmailAuthCredential(this.email, this.password, this.emailLink, this.tenantId, this.enabled);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = b_2.u(parcel, 20293);
        b_2.q(parcel, 1, this.email);
        b_2.q(parcel, 2, this.password);
        b_2.q(parcel, 3, this.emailLink);
        b_2.q(parcel, 4, this.tenantId);
        b_2.g(parcel, 5, this.enabled);
        b_2.w(parcel, header);
    }
}
