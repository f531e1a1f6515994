// Stand-in for Firebase Auth's FirebaseUser (the real SDK needs Google's servers): the user a phone sign-in made.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
