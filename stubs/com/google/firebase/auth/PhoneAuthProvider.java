// Stand-in for Firebase Auth's PhoneAuthProvider: "sends" the SMS through StubSmsOutbox and calls
// back at once. A number not in E.164 form fails with FirebaseAuthInvalidCredentialsException. A
// number refused through StubSmsOutbox.refuse fails with FirebaseTooManyRequestsException. A
// number verified less than two minutes ago, without a resend token, gets the same verification
// (and code) again instead of a new SMS.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;

public class PhoneAuthProvider {
    private static final long REUSE_MILLIS = 120_000L;

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        if (!options.phoneNumber.matches("\\+[1-9][0-9]{6,14}")) {
            callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect."));
            return;
        }
        if (StubSmsOutbox.refuses(options.phoneNumber)) {
            callbacks.onVerificationFailed(new FirebaseTooManyRequestsException("Too many requests for this number; requests to it are blocked."));
            return;
        }
        StubSmsOutbox.Sms sms = StubSmsOutbox.last(options.phoneNumber);
        if (options.forceResendingToken != null || sms == null || System.currentTimeMillis() - sms.sentAtMillis >= REUSE_MILLIS) {
            sms = StubSmsOutbox.send(options.phoneNumber);
        }
        callbacks.onCodeSent(sms.verificationId, new ForceResendingToken());
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }
}
