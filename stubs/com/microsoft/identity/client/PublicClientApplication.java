// Stand-in for MSAL (com.microsoft.identity.client, not served here and needs Microsoft's servers): a device on which no Microsoft account is signed in or can sign in.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.exception.MsalException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds the single-account client from the app's configuration resource. The client keeps the
 * configuration text; with no account on the device, the current account is null, interactive
 * and silent sign-in fail with "no_account", and sign-out succeeds. Callbacks arrive on the main
 * thread, as MSAL delivers them.
 */
public class PublicClientApplication implements ISingleAccountPublicClientApplication {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String configuration;
    private IAccount account;

    PublicClientApplication(String configuration) {
        this.configuration = configuration;
    }

    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
            ISingleAccountApplicationCreatedListener listener) {
        String config;
        try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            config = out.toString("UTF-8");
        } catch (IOException | RuntimeException e) {
            MsalException error = new MsalException("invalid_configuration", String.valueOf(e.getMessage()));
            MAIN.post(() -> listener.onError(error));
            return;
        }
        // The text is never parsed, so any readable resource gives a client. MSAL reads and checks
        // the JSON and reports bad settings through onError.
        PublicClientApplication application = new PublicClientApplication(config);
        MAIN.post(() -> listener.onCreated(application));
    }

    public String getConfiguration() {
        return configuration;
    }

    @Override
    public void getCurrentAccountAsync(CurrentAccountCallback callback) {
        IAccount current = account;
        MAIN.post(() -> callback.onAccountLoaded(current));
    }

    @Override
    public void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback) {
        // Never opens a sign-in screen, where MSAL would start interactive sign-in.
        MAIN.post(() -> callback.onError(noAccount()));
    }

    @Override
    public void signOut(SignOutCallback callback) {
        account = null;
        MAIN.post(callback::onSignOut);
    }

    @Override
    public void acquireTokenSilentAsync(String[] scopes, String authority, SilentAuthenticationCallback callback) {
        MAIN.post(() -> callback.onError(noAccount()));
    }

    private static MsalException noAccount() {
        return new MsalException("no_account", "No Microsoft account can sign in on this device.");
    }
}
