/*
 * Shows the terms of service HTML from the same policy documents request that
 * PrivacyPolicyActivity makes, reading getTaC instead of getPrivacyPolicy. onCreate sets the
 * layout, binds the WebView and calls loadTerms, which shows a progress dialog. The success or
 * error callback dismisses the dialog, then renders the HTML or shows a snackbar.
 */
package com.lorrimex.thetribetalentmanagement.legal;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.errors.ApiErrorMessages;
import com.google.android.material.snackbar.Snackbar;

import app.model.request.ApiRequestBase;
import app.site.crewdata.PolicyDocuments;

import timber.log.Timber;

/**
 * Terms of service screen
 */

public class TermsOfServiceActivity extends BaseActionbarActivity {

    @BindView(R.id.web_view)
    WebView mWebView;
    private ProgressDialog progressDialog;

    private void showTermsOfService(PolicyDocuments data) {

        // Both callbacks dismiss the dialog, so it closes on success and on failure.
        if (null != progressDialog) {
            progressDialog.dismiss();
        }


        // Text is shown at 75 percent of normal size, as on the privacy screen.
        mWebView.getSettings().setTextZoom(75);
        // loadDataWithBaseURL takes the HTML as is, so '#' or '%' in it need no escaping.
        mWebView.loadDataWithBaseURL(null, data.getTaC(),
                "text/html", "UTF-8", null);

    }

    private void showError(Throwable throwable) {

        if (null != progressDialog) {
            progressDialog.dismiss();
        }

        Timber.e(throwable.toString(), "registration error");
        // The snackbar appears only when a readable message is found; otherwise the failure is
        // only logged.
        String message = ApiErrorMessages.fromThrowable(throwable);
        if (null != message)
            Snackbar.make(mWebView, message, Snackbar.LENGTH_SHORT).show();
    }

    private void loadTerms() {

        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading_terms));

        getUserService()
                .getPrivacyPolicyTac(new ApiRequestBase())
                .subscribe(this::showTermsOfService,
                        this::showError);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms_of_service);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        loadTerms();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow arrives as android.R.id.home and closes this screen; other items go to the
        // parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }
}
