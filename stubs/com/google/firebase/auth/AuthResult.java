// Stand-in for Firebase Auth's sign-in result (firebase-auth, not served here): only the type,
// since callers read the task's success, not the result.
package com.google.firebase.auth;

public interface AuthResult {
}
