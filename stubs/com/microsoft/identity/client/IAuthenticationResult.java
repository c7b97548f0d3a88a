// Stand-in for MSAL (com.microsoft.identity.client, not served here and needs Microsoft's servers): a device on which no Microsoft account is signed in or can sign in.
package com.microsoft.identity.client;

/** The result of a successful sign-in or token request. */
public interface IAuthenticationResult {
    String getAccessToken();

    IAccount getAccount();
}
