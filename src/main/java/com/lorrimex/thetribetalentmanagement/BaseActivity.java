/*
 * Base activity for screens without a navigation drawer. onCreate injects the preferences helper,
 * the API repository and the time-entry store from the application's component, so subclasses can
 * use them only after calling super.onCreate. It also hides the soft keyboard whenever the
 * activity pauses. hideKeyboardOnTouch can make taps anywhere outside text fields close the
 * keyboard.
 */
package com.lorrimex.thetribetalentmanagement;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import app.api.ApiRepository;
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;
import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;

public class BaseActivity extends AppCompatActivity {

    /**
     * Null until injectBaseActivity runs in onCreate.
     */
    @Inject
    AppHelper appPreferences;

    @Inject
    ApiRepository userService;

    @Inject
    TimeEntryStore timeTrackerSettings;

    public TimeEntryStore getTimeTrackerSettings()
    {
        return this.timeTrackerSettings;
    }
    protected ApiRepository getUserService()
    {
        return this.userService;
    }

    /**
     * Walks the view tree depth-first. Every view that is not an EditText, containers included,
     * gets a listener that hides the keyboard from the focused view. Each listener replaces any
     * touch listener the view already had.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void hideKeyboardOnTouch(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null)
                     imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                // Returning false leaves the touch unconsumed, so clicks and scrolling still reach
                // the view.
                return false;
            });
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                hideKeyboardOnTouch(innerView);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on ApacheApp.onCreate having built the component; getAppComponent would return
        // null otherwise.
        ApacheApp.getInstance().getAppComponent().injectBaseActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
       super.onPause();
        // Hiding the keyboard on pause keeps it from staying open over the next screen.
        AppUtils.hideKeyboard(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
