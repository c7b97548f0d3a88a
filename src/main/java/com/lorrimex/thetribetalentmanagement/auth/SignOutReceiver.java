package com.lorrimex.thetribetalentmanagement.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.login.LoginActivity;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.utilities.SessionManager;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import javax.inject.Inject;

import app.api.ApiRepository;

import timber.log.Timber;

public class SignOutReceiver extends BroadcastReceiver {

    @Inject
    ApiRepository accountStore;

    @Override
    public void onReceive(final Context context, Intent intent) {

        // Injection has to happen before redirectToLogin, which passes accountStore to logout.
        // Receivers are not built by the component, so they inject themselves here.
        ApacheApp.getInstance().getAppComponent().injectSignOutReceiver(this);
        Timber.d("Auth failure received. Signing out.");

        ISingleAccountPublicClientApplication singleAccountApp = ApacheApp.singleAccountApp;
        if (singleAccountApp != null) {

            singleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {

                @Override
                public void onSignOut() {
                    redirectToLogin(context);
                }

                // If MSAL sign-out fails, local state is still cleared and the user is redirected.
                @Override
                public void onError(MsalException exception) {
                    Timber.e(exception, "MSAL sign-out failed.");
                    redirectToLogin(context);
                }
            });
        } else {
            // Not signed in in the MSAL way so just proceed.
            redirectToLogin(context);
        }
    }

    private void redirectToLogin(final Context context) {

        // Local state is cleared before LoginActivity starts, so the login screen never sees the
        // old session.
        SessionManager.INSTANCE.logout(accountStore);

        // Clear anything in the persistent store.
        PermissionHandler.Companion.clearInstance();

         // Clear the whole of the session store too.
        ApacheApp.getSessionManager().clear();

        // Redirect to the login screen and clear everything else as it's not valid any more - user has been 'signed out'.
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is required because a receiver's context is not an activity. CLEAR_TASK drops
        // every screen from the signed-in session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("wasAccountReset", true); // Tells the login screen that the account was reset.
        context.startActivity(intent);
    }
}
