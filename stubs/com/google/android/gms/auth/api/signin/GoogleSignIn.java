// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth, not served here): a
// plain sign-in. No account exists until the sign-in flow runs; the flow's result Intent gives the
// account in its extras "idToken" (required), "email" and "displayName". A result without an ID
// token reads as a cancelled sign-in (status 12501).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

public final class GoogleSignIn {

    private static final int SIGN_IN_CANCELLED = 12501;

    private static volatile GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    /** The account of the last successful sign-in, or null. */
    @Nullable
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // Held in memory only, so it is gone after a process restart, unlike Play services, which
        // stores the last account.
        return lastAccount;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // The options are ignored, so an ID token comes back whether or not one was requested,
        // unlike Play services.
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        String idToken = data == null ? null : data.getStringExtra("idToken");
        if (idToken == null || idToken.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        String email = data.getStringExtra("email");
        String displayName = data.getStringExtra("displayName");
        // play-services-base's account class: version, id, ID token, email, display name, photo,
        // server auth code, expiry (s), obfuscated id, scopes, given name, family name.
        lastAccount = new GoogleSignInAccount(3, idToken, idToken, email, displayName,
                null, null, Long.MAX_VALUE, idToken, new ArrayList<Scope>(), null, null);
        return Tasks.forResult(lastAccount);
    }
}
