/*
 * Shows one employee's name, phone, email and home address, and turns the filled rows into
 * actions: tapping the address opens a map search, the phone opens the dialer and the email opens
 * a mail chooser. The employee comes in through setUser and is only read when the fragment
 * resumes, where updateContent either shows the empty view or hands it to bindUser. bindUser also
 * copies phone and email into fields that the click listeners, attached once in onCreateView, read
 * at tap time. Both contact and profile info menu items open a policy dialog, and becoming visible
 * logs a navigation event built from the "from" argument.
 */
package com.lorrimex.thetribetalentmanagement.profile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.databinding.FragmentContactBinding;
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.google.android.material.snackbar.Snackbar;

import app.model.Employee;

import java.util.HashMap;

public final class ContactFragment extends BaseFragment {

    /**
     * Start empty so the click handlers never see null before bindUser runs; bindUser assigns them
     * only when the user has a value, so otherwise they keep what they held before.
     */
    private String phoneNumber = "";
    private String email = "";

    /**
     * Created in onCreateView; updateContent and the click listeners dereference it, so they rely
     * on onCreateView having run first.
     */
    private FragmentContactBinding binding;

    private Employee user;
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }
    }

    static {
        new ContactFragment.Companion();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        super.onCreate(bundle);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_skills, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without the container as parent; the returned root is attached by the fragment
        // manager.
        FragmentContactBinding fragmentContactBinding = FragmentContactBinding.inflate(inflater, null, false);
        this.binding = fragmentContactBinding;
        // Listeners are attached right after inflation, before any user data is bound, and read
        // the current field values when tapped.
        this.setupClickListeners();
        View root = this.binding.getRoot();
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Either of the two info items opens the policy dialog and returns true to mark the tap
        // consumed; any other item goes to the superclass.
        if (item.getItemId() != R.id.action_contact_info && item.getItemId() != R.id.action_profile_info) {
            return super.onOptionsItemSelected(item);
        }

        showContactPolicy();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds on every resume, so a user passed to setUser while paused appears the next time
        // the fragment resumes.
        this.updateContent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Requires arguments carrying "from"; for example "profile" logs "profile.contact".
            AnalyticsTracker.instance.trackNavigation(getArguments().getString("from") + ".contact");
        }
    }

    public final void setPolicyAccepted(boolean accepted) {
    }

    public final void setUser(Employee user) {
        // Only stores the user; the views change when updateContent next runs from onResume.
        this.user = user;
    }

    // 65536 == PackageManager.MATCH_DEFAULT_ONLY
    private final boolean isActivityAvailable(Intent intent) {
        Activity activity = getActivity();
        return activity.getPackageManager().queryIntentActivities(intent, 65536).size() > 0;
    }

    private final void updateContent() {
        // The empty view is hidden first and shown again only when no user is set; the progress
        // bar is hidden only in that branch.
        TextView textView = this.binding.empty;
        textView.setVisibility(View.GONE);
        Employee currentUser = this.user;
        if (currentUser == null) {
            ProgressBar progressBar = this.binding.progress;
            progressBar.setVisibility(View.GONE);
            TextView emptyView = this.binding.empty;
            emptyView.setVisibility(View.VISIBLE);
        } else {
            this.bindUser(currentUser);
        }
    }

    private final void bindUser(Employee user) {
        FragmentContactBinding fragmentContactBinding = this.binding;
        fragmentContactBinding.empty.setVisibility(View.GONE);
        fragmentContactBinding.content.setVisibility(View.VISIBLE);
        fragmentContactBinding.nameTextView.setText(user.name);

        // The visible text is AppUtils' formatted number, while the field keeps the raw number for
        // dialing.
        CharSequence phone = user.phoneNumber;
        if (phone != null && phone.length() > 0) {
            fragmentContactBinding.mobileTextView.setVisibility(View.VISIBLE);
            fragmentContactBinding.mobileText.setVisibility(View.VISIBLE);
            fragmentContactBinding.mobileTextView.setText(!TextUtils.isEmpty(user.phoneNumber) ? AppUtils.formatPhoneNumber(user.phoneNumber) : "");
            this.phoneNumber = user.phoneNumber;
        } else {
            fragmentContactBinding.mobileTextView.setVisibility(View.GONE);
            fragmentContactBinding.mobileText.setVisibility(View.GONE);
        }

        CharSequence mail = user.email;
        if (mail != null && mail.length() != 0) {
            fragmentContactBinding.emailTextView.setVisibility(View.VISIBLE);
            fragmentContactBinding.emailTextView.setText(user.email);
            this.email = user.email;
        } else {
            fragmentContactBinding.emailTextView.setVisibility(View.GONE);
        }

        // The address row needs a non-null address with a non-empty line1, but shows the full text
        // from getAddress().
        Employee.Address address = user.homeAddress;
        if (address != null && !TextUtils.isEmpty(address.line1)) {
            fragmentContactBinding.homeAddrTextView.setVisibility(View.VISIBLE);
            fragmentContactBinding.homeText.setVisibility(View.VISIBLE);
            fragmentContactBinding.homeAddrTextView.setText(user.homeAddress.getAddress());
        } else {
            fragmentContactBinding.homeAddrTextView.setVisibility(View.GONE);
            fragmentContactBinding.homeText.setVisibility(View.GONE);
        }
    }

    private final void dialNumber(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in without placing the call; an
        // empty number gives just "tel:".
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + phoneNumber));
        this.startActivity(intent);
    }

    private final void showContactPolicy() {
        // Shown through the child fragment manager under the tag "Info", so it is tied to this
        // fragment.
        ConfirmationDialog.newInstance(getString(R.string.contact_policy_title), getString(R.string.contact_policy_text), false).show(this.getChildFragmentManager(), "Info");
    }

    private final void setupClickListeners() {
        FragmentContactBinding fragmentContactBinding = this.binding;
        fragmentContactBinding.homeAddrTextView.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The shown address is trimmed and URI-encoded into the query, so "1 Main St"
                // becomes "geo:0,0?q=1%20Main%20St"; if no app can handle it, a maps-not-found
                // dialog is shown instead of starting the activity.
                String format = "geo:0,0?q=%s";
                String address = binding.homeAddrTextView.getText().toString().trim();
                String uriString = String.format(format, Uri.encode(address));
                Uri uri = Uri.parse(uriString);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                if (isActivityAvailable(intent)) {
                    startActivity(intent);
                } else {
                    AppUtils.showMapsNotFoundDialog(getActivity());
                }
            }
        }));

        fragmentContactBinding.mobileTextView.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Reads the field at click time, so it dials whatever bindUser last stored.
                dialNumber(phoneNumber);
            }
        }));

        fragmentContactBinding.emailTextView.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                sendEmail();
            }
        }));
    }

    private final void sendEmail() {
        Intent intent = new Intent("android.intent.action.SEND");
        // A bare mailto URI with text/plain type; the recipient travels in EXTRA_EMAIL as a
        // one-element array.
        intent.setDataAndType(Uri.parse("mailto:"), "text/plain");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
        try {
            // If no app can send it, the catch below shows a short snackbar instead.
            startActivity(Intent.createChooser(intent, getString(R.string.send_mail)));
        } catch (ActivityNotFoundException exception) {
            // The fragment's root view anchors the snackbar.
            View view = getView();
            Snackbar.make(view, getString(R.string.email_error), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void clearViewCache() {
        // Empties the cache only if one exists; onDestroyView calls this after the superclass has
        // torn down the view.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

}
