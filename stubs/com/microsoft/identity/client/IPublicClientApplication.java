// Stand-in for MSAL (com.microsoft.identity.client, not served here and needs Microsoft's servers): a device on which no Microsoft account is signed in or can sign in.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface IPublicClientApplication {

    interface ISingleAccountApplicationCreatedListener {
        void onCreated(ISingleAccountPublicClientApplication application);

        void onError(MsalException exception);
    }
}
