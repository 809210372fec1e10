// Stand-in for Google Sign-In's client (com.google.android.gms:play-services-auth, not served
// here): its sign-in Intent stands for the plain sign-in flow that GoogleSignIn describes.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
