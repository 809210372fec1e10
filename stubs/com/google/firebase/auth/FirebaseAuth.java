// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served here): a local sign-in.
// Nobody is signed in until signInWithCredential runs; the user then lives in memory only, with
// the credential's ID token as both its uid and its token.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        // Needs no initialized FirebaseApp, unlike Firebase, whose getInstance throws
        // IllegalStateException without one.
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** As with Firebase, the listener hears the current state at once and then every change. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        // Called on the caller's thread before this returns, whereas Firebase posts listener calls
        // to the main thread.
        listener.onAuthStateChanged(this);
    }

    /** Fails without an ID token; otherwise signs in the user that token names. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String idToken = credential.getIdToken();
        if (idToken == null || idToken.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The credential has no ID token"));
        }
        // The profile is the Google account's whose sign-in gave this token.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(null);
        boolean known = account != null && idToken.equals(account.getIdToken());
        currentUser = new FirebaseUser(idToken, idToken, known ? account.getDisplayName() : null,
                known ? account.getEmail() : null);
        notifyListeners();
        return Tasks.forResult(new AuthResult() {
        });
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            listener.onAuthStateChanged(this);
        }
    }
}
