package com.lorrimex.thetribetalentmanagement.splashscreen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseActivity;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.NotificationConstants.NotificationCategory;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.home.HomeActivity;
import com.lorrimex.thetribetalentmanagement.login.LoginActivity;
import com.lorrimex.thetribetalentmanagement.teaser.TeaserActivity;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.SessionManager;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import app.model.Employee;
import app.model.RoleItem;

import java.util.List;

import timber.log.Timber;

public class SplashScreenActivity extends BaseActivity {

    @BindView(R.id.app_version_code)
    TextView mVersionView;

    /**
     * Set while paused so that late network callbacks or the delay thread do not start navigation.
     */
    private boolean paused = false;

    /**
     * Set when routing was skipped while paused, so that onResume can route instead.
     */
    private boolean routePending = false;

    /**
     * Only errors whose message contains "401 Unauthorized" sign the user out. Any other failure,
     * and an MSAL sign-out error, carries on with the cached session user.
     */
    private void handleSignInError(Throwable err) {

        if (err.getMessage() != null && err.getMessage().contains("401 Unauthorized")) {

            ISingleAccountPublicClientApplication singleAccountApp = ApacheApp.singleAccountApp;
            if (singleAccountApp != null) {
                singleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {

                    @Override
                    public void onSignOut() {
                        navigateToLogin();
                    }

                    @Override
                    public void onError(MsalException exception) {

                        // If we got an error back let's still just proceed as normal.

                        proceedToNextScreen();
                    }
                });

            } else {
                // There's no MSAL application, so go straight to login.
                navigateToLogin();
            }
        } else {
            proceedToNextScreen();
        }
    }

    /**
     * Roles go into the session before routing, so later screens can read them.
     */
    private void storeAndContinue(List<RoleItem> response) {
        ApacheApp.getSessionManager().saveRoles(response);
        proceedToNextScreen();
    }

    /**
     * finish() keeps Back from returning to the splash screen.
     */
    private void navigateToLogin() {
        SessionManager.INSTANCE.logout(getUserService());
        ApacheApp.getSessionManager().clear();
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        finish();
    }

    private void proceedToNextScreen() {
        routeToStartScreen(ApacheApp.getSessionManager().getUser());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        mVersionView.setText(AppUtils.getAppVersion(this));

        // First thing to do - perform a check to see if we are logged in.
        // Do this by checking for a 'current user' in the session manager AND
        // an available network.

        if (ApacheApp.getSessionManager().getUser() != null
                && AppUtils.isNetworkAvailable(this)) {

            // Chain when online: fetch the user, then the roles, then route. The fetched Employee
            // is not stored, and routing uses the session's cached user.
            getUserService().getUser(ApacheApp.getSessionManager().getUser().getId())
                    .subscribe(this::loadStartupData, this::handleSignInError);
        }
        else {
            // If we are not logged in (or offline) then put in a long(ish) delay here to show the logo
            // before we proceed to potentially go back to the sign-on screen.

            new Thread(() -> {
                try {
                    // The sleep runs off the UI thread so the logo can still draw. Routing is
                    // posted back to the UI thread and still happens if the sleep is interrupted.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    Timber.e(e, "Interrupted");
                }

                runOnUiThread(() -> proceedToNextScreen());

            }).start();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (routePending) {
            routePending = false;
            proceedToNextScreen();
        }
    }

    private void loadStartupData(Employee currentUser) {
        getUserService().getAvailableRoles()
                .subscribe(this::storeAndContinue, this::handleSignInError);
    }

    // Routes to the teaser, login or home screen depending on the session state.
    private void routeToStartScreen(Employee currentUser) {

        // Routing is deferred while paused. onResume routes again when it was skipped.
        if (paused) {
            routePending = true;
            return;
        }

        // This has to stay before we try navigating anywhere because we are not allowed to navigate if
        // the activity is already in a paused state.

        // Check if a teaser screen is pending.
        if (ApacheApp.getSessionManager().isFirstTimeUser()) {
            // A pending teaser takes precedence over both login and home, even with no current
            // user.
            Intent mainIntent = new Intent(this, TeaserActivity.class);
            startActivity(mainIntent);
            finish();
            return;
        }

        // With no user, logout still runs to clear any leftover state before the login screen.
        if (currentUser == null) {
            SessionManager.INSTANCE.logout(getUserService());
            ApacheApp.reportUserToSentry();
            Intent mainIntent = new Intent(this, LoginActivity.class);
            startActivity(mainIntent);
            finish();
            return;
        }

        Intent intent;

        intent = new Intent(this, HomeActivity.class);
        // The notification category is forwarded so HomeActivity receives it when the splash
        // screen was opened from a notification.
        if (getIntent().hasExtra(NotificationConstants.ExtraKeys.getNotificationTypeKey())) {
            NotificationCategory type = (NotificationCategory) getIntent().getSerializableExtra(NotificationConstants.ExtraKeys.getNotificationTypeKey());
            intent.putExtra(NotificationConstants.ExtraKeys.getNotificationTypeKey(), type);
        }

        // CLEAR_TASK also removes this activity, which is why finish() is not called on this path.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

}
