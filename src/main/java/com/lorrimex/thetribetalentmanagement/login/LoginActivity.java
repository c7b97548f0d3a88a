/*
 * Runs the login screen, which supports two ways to sign in: a username and password posted to the
 * user service, or single sign-on through an MSAL single-account client that is built in onCreate.
 * Either path ends in onLoginSuccess. That method first sends the user to a password or
 * email/phone change screen when the returned employee requires one. Otherwise it runs a fixed
 * chain of cache loads (roles, skills, skill levels, hiring centers, then a home refresh interval)
 * and opens HomeActivity. A failed step in that chain moves on to the next step, but a failed
 * identity or user lookup signs out and resets the session.
 */
package com.lorrimex.thetribetalentmanagement.login;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.errors.ApiErrorMessages;
import com.lorrimex.thetribetalentmanagement.hiring.HiringCentersActivity;
import com.lorrimex.thetribetalentmanagement.home.HomeActivity;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.profile.ChangePasswordActivity;
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.SessionManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.SilentAuthenticationCallback;
import com.microsoft.identity.client.exception.MsalException;

import app.model.Employee;
import app.model.Profile;
import app.model.RoleItem;
import app.model.WorkdayProfileUrls;
import app.model.request.LoginRequest;
import app.site.crewdata.Benefit;
import app.site.crewdata.ConfigurationEntry;
import app.site.crewdata.ConfigurationRecord;
import app.site.crewdata.PositionLevel;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import lombok.NonNull;

public class LoginActivity extends BaseActivity implements ConfigUrlClient.ConfigCallback {

    /**
     * Filled in by the client-creation callback in onCreate and left null if creation fails. It is
     * static, so a client built by an earlier instance of this activity is still set when a new
     * one starts.
     */
    public static ISingleAccountPublicClientApplication singleAccountApp;
    /**
     * The progress dialog for the current sign-in or load step. It is replaced each time a new
     * step shows one, and goToHome, handleRequiredUpdates, signOutAndReset and onDestroy dismiss
     * it.
     */
    private ProgressDialog pr;
    /**
     * Stays empty until onConfigLoaded finds the matching configuration entry. While it is empty,
     * the help button reloads the config instead of opening a mail app.
     */
    private String supportEmail = "";
    /**
     * The employee from the last successful login. loadUserAccount and loadAfterAuth read its id,
     * so it must be set by onLoginSuccess before either of them runs.
     */
    private Employee u;
    /**
     * Set once a sign-in chain has started on this screen, so a later resume does not start it again.
     */
    private boolean accountChecked;

    @BindView(R.id.username)
    TextInputEditText username;

    @BindView(R.id.password)
    TextInputEditText passwordView;

    @BindView(R.id.passwordLayout)
    TextInputLayout passwordLayout;

    @BindView(R.id.applyNowTextView)
    TextView signupTextView;

    @BindView(R.id.dont_have_account)
    TextView dontHaveAccount;

    @BindView(R.id.forgotPasswordTxt)
    TextView forgotTextView;

    @BindView(R.id.logInButton)
    Button logInButton;

    /**
     * Shown by onLoginError when the failure maps to a known API error message. It is hidden again
     * on any edit of either field.
     */
    @BindView(R.id.incorrect_username_password)
    View thisAccountAlreadyExist;

    @BindView(R.id.currentEmployeeBtn)
    Button currentEmployeeButton;

    @BindView(R.id.notCurrentEmployeeBtn)
    Button notCurrentEmployeeButton;

    @BindView(R.id.employee_selector)
    LinearLayout employeeSelector;

    @BindView(R.id.not_current_container)
    LinearLayout notCurrentContainer;

    @BindView(R.id.apply_now_container)
    LinearLayout applyNowContainer;

    /**
     * Shown with the MSAL exception message by showError, and hidden again when an interactive SSO
     * sign-in succeeds.
     */
    @BindView(R.id.sso_error)
    RelativeLayout errorContainer;

    @BindView(R.id.sso_error_text)
    TextView errorTextView;

    // Enables the login button only while both username and password are filled in
    TextWatcher credentialsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            thisAccountAlreadyExist.setVisibility(View.GONE);
            // The same watcher is attached to both fields, so an edit to either field checks both.
            // For example, a filled username with an empty password leaves the button disabled.
            if(username.getText() != null && username.getText().length() > 0 && passwordView.getText() != null && passwordView.getText().length() > 0) {
                enableLoginButton();
            }
            else {
                disableLoginButton();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @OnClick(R.id.applyNowTextView)
    public void applyNowClicked() {
        Intent apply = new Intent(this, HiringCentersActivity.class);
        startActivity(apply, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }

    @OnClick(R.id.ssoLogBtn)
    public void attempSSOLogin() {
        // Returns without doing anything while the MSAL client has not been created, or if its
        // creation failed.
        if(singleAccountApp == null){
            return;
        }

        // The interactive result goes to createSsoCallback. On success, that callback fetches the
        // token silently and then starts the shared sign-in flow.
        singleAccountApp.signIn(this, null, getScopes(), createSsoCallback());
    }

    @OnClick(R.id.logInButton)
    public void attemptLogin() {
        if(AppUtils.isNetworkAvailable(this)) {
            // requireNonNull throws if either EditText reports a null Editable, so an empty field
            // gives an empty string, never null.
            String user = Objects.requireNonNull(username.getText()).toString();
            String password = Objects.requireNonNull(passwordView.getText()).toString();
            pr = ProgressDialog.show(this, "", getString(R.string.progress_signing_in));
            //make api request for login
            getUserService().authenticateUser(new LoginRequest(user, password)).subscribe(emp -> onLoginSuccess(emp), err -> onLoginError(err));
        }
        else {
            ConfirmationDialog noInternet = ConfirmationDialog.newInstanceWithCode(getString(R.string.no_network_connection), getString(R.string.internet_error_login), false, 4);
            noInternet.show(getSupportFragmentManager(), "Internet_Error");
        }

    }

    @OnClick(R.id.btn_apply)
    public void displayApplyInfo() {
        showApplyNowPopup();
    }

    @OnClick(R.id.btn_help)
    public void displayNeedInfo() {
        showHelpPopup();
    }

    @OnClick(R.id.forgotPasswordTxt)
    public void forgotPassword() {
        startActivity(new Intent(this, ResetPasswordActivity.class),
                ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }

    @OnClick(R.id.forgotUsernameTxt)
    public void forgotUsername() {
        startActivity(new Intent(this, RecoverUsernameActivity.class),
                ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }

    @OnClick(R.id.needHelpBtn)
    public void needHelpOnClick() {
        // When the address is still empty, the config is requested again. onConfigLoaded then
        // fills supportEmail, so a second tap opens the mail app.
        if (!supportEmail.isEmpty()) {
            Intent i = new Intent(Intent.ACTION_SENDTO);
            i.setData(Uri.parse("mailto:" + supportEmail));
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                // No app can handle the mailto intent, so nothing happens.
            }
        }
        else {
            ConfigUrlClient.ConfigUrlClientFactory.getOrCreate().loadConfig(this);
        }
    }

    @OnClick(R.id.notCurrentEmployeeBtn)
    public void notCurrentEmployeeOnClick() {
        // Clears the SSO flag so the password form that is about to show is used as a plain
        // credential login.
        ApacheApp.getSessionManager().setSsoLogin("false");
        employeeSelector.setVisibility(View.GONE);
        notCurrentContainer.setVisibility(View.VISIBLE);
        applyNowContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of password change
        if (requestCode == 6) {
            // Request code 6 is the one handleRequiredUpdates uses for ChangePasswordActivity. On
            // success the user is reloaded, which checks again for any remaining required update.
            // Any other result logs out and clears the form.
            if (resultCode == RESULT_OK) {
                loadUserAccount();
            } else {
                resetLoginForm();
            }
        }
        else if (requestCode == 8){
            passwordView.setText("");
        }
        // result of phone/email update
        else if (requestCode == 1){
            // Request code 1 matches the EmailPhoneUpdateActivity launch in handleRequiredUpdates
            // and is handled the same way as a password change.
            if (resultCode == RESULT_OK) {
                loadUserAccount();
            } else {
                resetLoginForm();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A hidden selector means the not-current-employee form is showing. Back then returns to
        // the selector instead of closing the screen.
        if(employeeSelector.getVisibility() == View.GONE) {
            notCurrentContainer.setVisibility(View.GONE);
            employeeSelector.setVisibility(View.VISIBLE);
            applyNowContainer.setVisibility(View.VISIBLE);
        }
        else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ApacheApp.getInstance().getAppComponent().injectLoginActivity(this);
        ButterKnife.bind(this);
        hideKeyboardOnTouch(findViewById(R.id.parent_login));
        // Starts loading the configuration list early, so the support email is usually known
        // before the help button is tapped.
        ConfigUrlClient.ConfigUrlClientFactory.getOrCreate().loadConfig(this);

        username.setTypeface(AppUtils.loadRegularTypeface(getApplicationContext()));
        passwordView.setTypeface(AppUtils.loadRegularTypeface(getApplicationContext()));

        signupTextView.setTypeface(AppUtils.loadMediumTypeface(getApplicationContext()));

        dontHaveAccount.setTextColor(Color.argb(128, 255, 255, 255));

        setupPasswordEditorAction();
        // Need to add a listener to the login username and password but only enable the
        // button if the fields are filled in
        username.addTextChangedListener(credentialsWatcher);
        passwordView.addTextChangedListener(credentialsWatcher);

        // Set after the watcher is attached, so filling in the saved username also runs the button
        // check. The password is empty at this point, so the button starts disabled.
        username.setText(ApacheApp.getSessionManager().getUserName());

        // Creates the single-account client from the bundled raw config. If creation fails, the
        // error is ignored, singleAccountApp keeps its previous value, and SSO sign-in cannot
        // start until a client exists.
        PublicClientApplication.createSingleAccountPublicClientApplication(getApplicationContext(),
                R.raw.auth_config_single_account_prod, new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        singleAccountApp = application;
                        // The first account check runs here because onResume has usually already
                        // run while the client was still null.
                        checkCurrentAccount();
                    }
                    @Override
                    public void onError(MsalException exception) {
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pr != null) {
            // Dismissing the dialog before the activity goes away keeps Android from reporting a
            // leaked window.
            pr.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns early until the client exists or once a sign-in chain has started. The creation
        // callback covers that first check.
        checkCurrentAccount();
    }

    private String[] getScopes() {
        // Returns a new array on each call. The interactive sign-in and the silent token request
        // both ask for this one scope.
        return new String[]{"user.read"};
    }

    private void resetLoginForm() {
        // Turning the visibility toggle off and back on resets it, so a password left in plain
        // view is masked again before the field is cleared.
        passwordLayout.setPasswordVisibilityToggleEnabled(false);
        passwordLayout.setPasswordVisibilityToggleEnabled(true);
        passwordView.setText("");
        // Ends the user-service session and clears the SSO flag, so the next attempt starts from a
        // logged-out state.
        SessionManager.INSTANCE.logout(getUserService());
        ApacheApp.reportUserToSentry();
        ApacheApp.getSessionManager().setSsoLogin("false");
    }

    private boolean handleRequiredUpdates(Employee u){

        // The password change is checked first. When it is required, the email/phone check is not
        // reached until that screen returns and the user is reloaded.
        if (u.isPasswordChangeRequired()){
            Intent profile = new Intent(this, ChangePasswordActivity.class);
            profile.putExtra("user", u);
            profile.putExtra("dialog",true);
            startActivityForResult(profile, 6);
            pr.dismiss();
            // Returning true tells the caller that another screen now owns the flow and that the
            // load chain must not continue. The reply arrives later in onActivityResult.
            return true;
        }

        if (u.isRequireEmailChange() || u.isRequirePhoneChange()) {
            pr.dismiss();
            Intent emailPhoneUpdate = new Intent(this, EmailPhoneUpdateActivity.class);
            emailPhoneUpdate.putExtra("user", u);
            startActivityForResult(emailPhoneUpdate, 1);
            return true;
        }

        return false;

    }

    private void showApplyNowPopup() {
        SimpleTooltip.Builder build = new SimpleTooltip.Builder(this);
        build.anchorView(findViewById(R.id.btn_apply));
        build.dismissOnOutsideTouch(true);
        build.gravity(Gravity.TOP);
        build.dismissOnInsideTouch(false);
        build.animated(false);
        build.contentView(R.layout.apply_now_popup_window);
        build.margin(0.0F);
        build.transparentOverlay(false);
        build.modal(false);
        build.build().show();
    }

    private void showHelpPopup() {
        SimpleTooltip.Builder build = new SimpleTooltip.Builder(this);
        build.anchorView(findViewById(R.id.btn_help));
        build.dismissOnOutsideTouch(true);
        build.gravity(Gravity.TOP);
        build.dismissOnInsideTouch(false);
        build.animated(false);
        build.contentView(R.layout.need_help_popup_window);
        build.margin(0.0F);
        build.transparentOverlay(false);
        build.modal(false);
        build.build().show();
    }

    private void checkCurrentAccount() {
        // accountChecked is set only by startSignInFlow when it actually goes online. An offline
        // attempt therefore leaves it false, and the next resume tries again.
        if(singleAccountApp == null || accountChecked) {
            return;
        }
        singleAccountApp.getCurrentAccountAsync(new ISingleAccountPublicClientApplication.CurrentAccountCallback() {
            @Override
            public void onAccountLoaded(IAccount activeAccount) {
                // A null account means no SSO session is cached. This runs from the creation
                // callback and on each resume until a sign-in chain has started, so a signed-in
                // account starts the sign-in flow automatically.
                if(activeAccount != null) {
                    startSignInFlow();
                }
            }

            @Override
            public void onAccountChanged(IAccount priorAccount, IAccount currentAccount) {

            }

            @Override
            public void onError(@NonNull MsalException exception) {
                // An MSAL failure while reading the cached account is shown in the SSO error
                // panel, and the password form stays usable.
                showError(exception.getMessage());
            }
        });
    }

    private AuthenticationCallback createSsoCallback() {
        return new AuthenticationCallback() {
            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                // This check stops a null-client crash, since this callback runs later, after the
                // interactive sign-in has ended.
                if(singleAccountApp != null) {
                    if(errorContainer.getVisibility() == View.VISIBLE) {
                        errorContainer.setVisibility(View.GONE);
                    }
                    // After the interactive sign-in, the access token is fetched again without UI,
                    // using the same scopes, and handled by createSilentCallback.
                    singleAccountApp.acquireTokenSilentAsync(getScopes(), "https://login.microsoftonline.com/common", createSilentCallback());
                }
            }

            @Override
            public void onError(MsalException exception) {
                showError(exception.getMessage());
            }

            @Override
            public void onCancel() {
            }
        };
    }

    private SilentAuthenticationCallback createSilentCallback() {
        return new SilentAuthenticationCallback() {
            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                // The token is written to the session before the app component is rebuilt and
                // before startSignInFlow requests the user id. A result with no token signs the
                // cached account out, and any sign-out outcome is ignored.
                if(authenticationResult.getAccessToken() != null) {
                    //set the sso token and use as the session token while calling our api endpoints.
                    ApacheApp.getSessionManager().setSsoLogin("true");
                    ApacheApp.getSessionManager().setAccessToken(authenticationResult.getAccessToken());
                    ((ApacheApp)getApplication()).resetAppComponent();
                    startSignInFlow();
                } else {
                    singleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
                        @Override
                        public void onSignOut() {
                        }

                        @Override
                        public void onError(MsalException exception) {
                        }
                    });
                }
            }

            @Override
            public void onError(MsalException exception) {
                // A failed silent token request leaves the session unchanged and only shows the
                // message in the SSO error panel.
                showError(exception.getMessage());
            }
        };
    }

    private void showError(String error) {
        errorContainer.setVisibility(View.VISIBLE);
        errorTextView.setText(error);
    }

    private void enableLoginButton() {
        logInButton.setEnabled(true);
        logInButton.setTextColor(Color.WHITE);
    }

    private void disableLoginButton() {
        logInButton.setEnabled(false);
        // The grey text gives a visible disabled state to match setEnabled(false), and
        // enableLoginButton switches it back to white.
        logInButton.setTextColor(getResources().getColor(R.color.btn_disabled_text));
    }

    private void setupPasswordEditorAction() {
        passwordView.setOnEditorActionListener((v, actionId, event) -> {
            // INVISIBLE keeps the error view's space in the layout, while the text watcher uses
            // GONE.
            thisAccountAlreadyExist.setVisibility(View.INVISIBLE);
            // The Done key submits only when both fields are non-empty. For example, an empty
            // password sets cancel, and nothing is sent.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String emailAddress = username.getText().toString();
                String password = passwordView.getText().toString();

                boolean cancel = false;

                // Check for a valid username address
                if (TextUtils.isEmpty(emailAddress)) {
                    cancel = true;
                }

                // Check for a valid password, if the user entered one.
                if (TextUtils.isEmpty(password)) {
                    cancel = true;
                }

                if (!cancel) {
                    attemptLogin();
                }
            }
            // Returning false leaves the event unconsumed, so the keyboard's default Done handling
            // still runs after the login attempt.
            return false;
        });
    }

    private void startSignInFlow() {
        if(AppUtils.isNetworkAvailable(this)) {
            // Set only once the request is actually sent, so later resumes do not start a second
            // sign-in chain. Offline, it stays false and shows the no-network dialog instead.
            accountChecked = true;
            pr = ProgressDialog.show(this, "", getString(R.string.progress_signing_in));
            // Asks the service for the logged-in user using the current session or SSO token,
            // instead of credentials. The result goes through the same success and error handlers
            // as a password login.
            getUserService().getLoggedInUserId().subscribe(emp -> onLoginSuccess(emp), err -> onLoginError(err));
        } else {
            ConfirmationDialog noInternet = ConfirmationDialog.newInstanceWithCode(getString(R.string.no_network_connection), getString(R.string.internet_error_login), false, 4);
            noInternet.show(getSupportFragmentManager(), "Internet_Error");
        }
    }

    private void onLoginSuccess(Employee u){
        this.u = u;
        ApacheApp.reportUserToSentry();
        //Ensure to show user Any Change Required screen.
        if (handleRequiredUpdates(u)){
            return;
        }
        else {
            ApacheApp.getSessionManager().setSessionExpired(false);
            // A second identity lookup runs before the loads. Its value is ignored, and any
            // failure signs out and resets instead of continuing.
            getUserService().getLoggedInUserId().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    onComplete -> loadAfterAuth(),
                    error -> {
                        error.printStackTrace();
                        signOutAndReset();
                    });
        }
        //Register for Notification Hubs
        ApacheApp.getInstance().registerWithNotificationHubs();
    }

    private void onLoginError(Throwable t){
        signOutAndReset();
        // A reset happens on every failure. The inline error view appears only when the throwable
        // maps to a known API error message, and other failures just close the dialog.
        if (ApiErrorMessages.fromThrowable(t) != null){
            thisAccountAlreadyExist.setVisibility(View.VISIBLE);
        }
    }

    private void signOutAndReset(){
        // Checks isShowing so that a dialog already dismissed by an earlier step is not dismissed
        // twice.
        if(pr.isShowing() ) {
            pr.dismiss();
        }
        // The local session is cleared only inside the MSAL sign-out callback. Without a client,
        // or when sign-out fails, the session and token set earlier remain.
        if(singleAccountApp != null) {
            singleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
                @Override
                public void onSignOut() {
                    SessionManager.INSTANCE.logout(getUserService());
                    ApacheApp.getSessionManager().clear();
                    ApacheApp.getSessionManager().setSsoLogin("false");
                    ApacheApp.getSessionManager().setAccessToken("");
                    PermissionHandler.Companion.clearInstance();
                    ((ApacheApp) getApplication()).resetAppComponent();
                    ApacheApp.getInstance().getAppComponent().injectLoginActivity(LoginActivity.this);
                }

                @Override
                public void onError(@NonNull MsalException exception) {
                }
            });
        }
    }

    private void loadUserAccount() {
        pr = ProgressDialog.show(this, "", getString(R.string.progress_loading));
        // Used after a required-update screen returns OK. The reloaded user goes to onUserLoaded,
        // which checks for required updates again before continuing. This path skips the roles
        // step in fetchAccountInfo.
        getUserService().getUser(u.getId()).subscribe(emp -> onUserLoaded(emp), err -> onLoginError(err));
    }

    private void loadAfterAuth(){
        // The fetched user is not used here, since later steps read the session. A failed fetch
        // signs out instead of continuing to the loads.
        getUserService().getUser(u.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                onComplete -> fetchAccountInfo(),
                error -> signOutAndReset());
    }

    /**
     * Loads the departments first when the user has access to them,
     * then continues with the employee info.
     */
    private void fetchAccountInfo() {
        PermissionHandler permissions = PermissionHandler.Companion.getInstance();
        if (permissions.getCanGrantPermissions()) {
            // Roles are loaded only for users who can grant permissions. A failed roles request
            // still continues to loadEmployeeInfo, so the chain always reaches the next step.
            getUserService().getAvailableRoles().subscribe(depts -> saveDepartments(depts), err -> onDepartmentsError(err));
        }
        else {
            loadEmployeeInfo();
        }
    }

    private void onDepartmentsError(Throwable t) {
        loadEmployeeInfo();
    }

    private void loadEmployeeInfo() {
        // Despite the method names, this request fetches crafts and stores them as possible
        // skills. Success and failure both go on to loadProfiles.
        getUserService().getCrafts().subscribe(benefits -> saveBenefits(benefits), err -> onSettingsError(err));
    }

    private void onUserLoaded(Employee u){
        // A second required update, such as email after a password change, opens that screen
        // instead of continuing the chain.
        if (!handleRequiredUpdates(u)){
            loadEmployeeInfo();
        }
    }

    private void saveBenefits(List<Benefit> benefits) {
        ApacheApp.getSessionManager().savePossibleSkills(benefits);
        loadProfiles();
    }

    private void saveDepartments(List<RoleItem> deps) {
        ApacheApp.getSessionManager().saveRoles(deps);
        loadEmployeeInfo();
    }

    private void onSettingsError(Throwable t) {
        loadProfiles();
    }

    private void loadProfiles() {
        // Skill levels are fetched next, and on error the chain skips storing them and goes on to
        // the hiring-center load.
        getUserService().getSkillLevels().subscribe(profiles -> saveTemplates(profiles), err -> onProfileError(err));
    }

    private void onProfileError(Throwable t) {
        loadConfigList();
    }

    private void saveTemplates(List<PositionLevel> profiles) {
        ApacheApp.getSessionManager().saveSkillLevels(profiles);
        loadConfigList();
    }

    private void loadConfigList() {
        // Requests hiring centers with both arguments null and saves them to the session. Either
        // outcome then continues to routeAfterLoad.
        getUserService().getHiringCenters(null, null).subscribe(configs -> cacheProfiles(configs), err -> onConfigError(err));
    }

    private void onConfigError(Throwable t) {
        routeAfterLoad();
    }

    private void cacheProfiles(List<Profile> profiles) {
        ApacheApp.getSessionManager().saveHiringCenters(profiles);
        routeAfterLoad();
    }

    private void routeAfterLoad() {
        // Only one refresh interval is fetched. Admin-home users get the executive home interval,
        // and everyone else gets the time-tracking interval. Each branch opens home whether or not
        // its request succeeds.
        if(PermissionHandler.Companion.getInstance().isAdminHome()) {
            loadSettings();
        }
        else {
            loadEmployeeProfile();
        }
    }

    private void loadEmployeeProfile() {
        getUserService().getTimeTrackingRefreshInterval().subscribe(this::saveProfile, error -> onEmployeeFailure(error));
    }

    private void saveProfile(ConfigurationEntry profile) {
        ApacheApp.getSessionManager().saveTimeTrackingRefreshInterval(profile);
        goToHome();
    }

    private void loadSettings() {
        getUserService().getExecutiveHomeRefreshInterval().subscribe(set -> saveSettings(set), error -> onHomeFailure(error));
    }

    private void saveSettings(ConfigurationRecord set) {
        ApacheApp.getSessionManager().saveExecutiveHomeRefreshInterval(set);
        goToHome();
    }

    private void onEmployeeFailure(Throwable error) {
        goToHome();
    }

    private void onHomeFailure(Throwable error) {
        goToHome();
    }

    private void goToHome() {

        // pr can be null here only if no step has shown a dialog yet, so the check stops a crash
        // before the dialog is dismissed.
        if (pr != null)
            pr.dismiss();

        Intent home = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK removes this login screen from the task, so Back on
        // the home screen does not return here.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(home);
    }

    @Override
    public void onConfigLoaded(List<WorkdayProfileUrls> configurations) {
        // Scans every entry, so if several entries have the matching name, the last one wins. An
        // empty list leaves supportEmail unchanged.
        for (WorkdayProfileUrls config : configurations) {
            if(config.getConfigurationName().equals("Apache Support Email")) {
                this.supportEmail = config.getConfigurationValue();
            }
        }
    }
}
