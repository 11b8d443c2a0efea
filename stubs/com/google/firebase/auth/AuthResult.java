// Stand-in for Firebase Authentication (a sign-in service, not rebuilt): a sign-in's outcome.
package com.google.firebase.auth;

/**
 * Only getUser is declared here; Firebase's AuthResult also has getAdditionalUserInfo and
 * getCredential.
 */
public interface AuthResult {
    FirebaseUser getUser();
}
