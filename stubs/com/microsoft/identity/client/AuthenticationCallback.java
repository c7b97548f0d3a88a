// Stand-in for MSAL (com.microsoft.identity.client, not served here and needs Microsoft's servers): a device on which no Microsoft account is signed in or can sign in.
package com.microsoft.identity.client;

/** Interactive sign-in callback: success, error or cancel by the user. */
public interface AuthenticationCallback extends SilentAuthenticationCallback {
    void onCancel();
}
