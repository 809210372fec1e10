// Stand-in for Firebase Auth's Google provider (firebase-auth, not served here).
package com.google.firebase.auth;

public class GoogleAuthProvider {

    /** The access token is not used by the stand-in sign-in. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
