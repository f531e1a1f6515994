// Stand-in for Firebase's FirebaseTooManyRequestsException (the real SDK needs Google's servers): too many requests from this device.
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
