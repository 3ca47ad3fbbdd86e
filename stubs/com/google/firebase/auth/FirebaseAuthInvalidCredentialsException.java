// Stand-in for FirebaseAuthInvalidCredentialsException: a malformed phone number, or a wrong SMS
// code or verification id.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
