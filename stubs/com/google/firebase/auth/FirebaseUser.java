// Stand-in for Firebase Auth's signed-in user (firebase-auth, not served here): a uid, a token and
// the name and e-mail of the Google account signed in with that token, if known.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;

    private final String token;

    private final String displayName;

    private final String email;

    FirebaseUser(String uid, String token, String displayName, String email) {
        this.uid = uid;
        this.token = token;
        this.displayName = displayName;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        // Always null here, even for a Google account with a photo, unlike Firebase.
        return null;
    }

    /** Completed at once: the token never expires, so forceRefresh changes nothing. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(token));
    }
}
