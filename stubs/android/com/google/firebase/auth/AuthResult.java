// Stand-in for Firebase Auth's AuthResult (the real SDK needs Google's servers): the outcome of a successful sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
