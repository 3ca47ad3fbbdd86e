// Stand-in for Firebase's FirebaseTooManyRequestsException (Firebase is not served here): the error
// for a number or device that sent too many requests.
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
