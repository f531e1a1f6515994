// Stand-in for Firebase's FirebaseException (the real SDK needs Google's servers): the base of Firebase errors.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
