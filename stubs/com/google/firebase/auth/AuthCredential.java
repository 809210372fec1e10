// Stand-in for Firebase Auth's credential (firebase-auth, not served here): it carries the
// identity provider's ID token to signInWithCredential.
package com.google.firebase.auth;

public class AuthCredential {

    private final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }

    String getIdToken() {
        return idToken;
    }
}
