// Stand-in for MSAL (com.microsoft.identity.client, not served here and needs Microsoft's servers): a device on which no Microsoft account is signed in or can sign in.
package com.microsoft.identity.client;

/** A signed-in account. */
public interface IAccount {
    String getId();

    String getUsername();
}
