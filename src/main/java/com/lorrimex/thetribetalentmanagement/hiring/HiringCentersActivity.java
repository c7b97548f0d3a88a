/*
 * Runs the hiring-centers screen: it lists nearby offices, dials or maps an office on tap, and
 * opens a careers page from a button. onCreate builds the binding, view model and adapter, starts
 * a careers URL fetch, observes the view model's Result to drive the progress bar and append rows,
 * and asks for fine location permission. A grant leads to the last known location and a sync with
 * its coordinates; denial or a missing location syncs with nulls. Phone taps store the number in
 * pendingPhone and ask for call permission before dialing, while careersUrl caches the page the
 * apply button opens.
 */
package com.lorrimex.thetribetalentmanagement.hiring;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.BaseActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.databinding.HiringCenterBinding;
import com.lorrimex.thetribetalentmanagement.utilities.ViewModelFactory;
import com.lorrimex.thetribetalentmanagement.utilities.Result;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.model.Profile;
import app.model.WorkdayProfileUrls;
import app.api.ApiRepository;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class HiringCentersActivity extends BaseActivity implements HiringCenterCallback {
    /**
     * Set once in onCreate; getBinding throws rather than returning null when it is read before
     * that.
     */
    public HiringCenterBinding binding;
    private HiringCenterAdapter adapter;
    /**
     * Number from the latest phone tap, read by callPermissionListener once the grant arrives; a
     * newer tap before the grant replaces it.
     */
    private String pendingPhone = "";
    /**
     * Empty means not yet known: the apply button then fetches again instead of opening a page.
     */
    private String careersUrl = "";

    private HiringCenterViewModel viewModel;
    private FusedLocationProviderClient locationClient;

    /**
     * Every listener reads the binding through this getter, so one used before onCreate fails with
     * a clear exception instead of a NullPointerException.
     */
    public final HiringCenterBinding getBinding() {
        HiringCenterBinding hiringCenterBinding = this.binding;
        if (hiringCenterBinding != null) {
            return hiringCenterBinding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activityHiringCentersBinding");
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding ViewModel, ActivityBinding, Adapter and Recycler
        final ViewDataBinding inflate = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_hiring_centers, null, false);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(inflate, "DataBindingUtil.inflate(…ing_centers, null, false)");
        this.binding = (HiringCenterBinding) inflate;
        if (this.binding != null) {
            setContentView(this.binding.getRoot());

            // ViewModelProvider keeps the same view model across configuration changes, so a
            // recreated screen observes the LiveData that already holds the last Result.
            ApiRepository userService = getUserService();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(userService, "userService");
            ViewModelFactory modelFactory = new ViewModelFactory(userService);
            ViewModelProvider provider = new ViewModelProvider(this, modelFactory);
            this.viewModel = provider.get(HiringCenterViewModel.class);

            locationClient = LocationServices.getFusedLocationProviderClient(getBaseContext());

            // openImmediately is false here, so the URL is only cached and no page opens until the
            // apply button is tapped.
            fetchWorkdayProfiles(false);

            HiringCenterViewModel hiringCenterViewModel = this.viewModel;
            if (hiringCenterViewModel != null) {
                LiveData<Result<List<Profile>>> hiringCenters = hiringCenterViewModel.getHiringCenters();
                if (hiringCenters != null) {
                    // Loading shows the spinner, Success appends the list and hides it, and Error
                    // only hides it, so rows already shown stay in place.
                    Observer<Result<List<Profile>>> lifecycleObserver = new Observer<Result<List<Profile>>>() {

                        @Override
                        public void onChanged(Result<List<Profile>> dataState) {
                            if (dataState instanceof Result.Loading) {
                                getBinding().progressBar.setVisibility(View.VISIBLE);
                            } else if (dataState instanceof Result.Success) {
                                // adapter is assigned only after this observer is registered;
                                // LiveData delivers values once the activity is started, after
                                // onCreate returns, so the field is set by then.
                                HiringCenterAdapter hiringCenterAdapter = adapter;
                                if (hiringCenterAdapter != null) {
                                    // Rows are appended, not replaced: a second successful sync,
                                    // or a recreated screen receiving the last Success again, adds
                                    // its profiles to what the adapter holds.
                                    hiringCenterAdapter.addItems((List) ((Result.Success) dataState).getData());
                                }
                                getBinding().progressBar.setVisibility(View.GONE);
                            } else if (dataState instanceof Result.Error) {
                                getBinding().progressBar.setVisibility(View.GONE);
                            }
                        }
                    };
                    hiringCenters.observe(this, lifecycleObserver);
                }
            }

            // The activity is both context and callback, so row taps come back to callPhone and
            // openMap below.
            this.adapter = new HiringCenterAdapter(this, this);
            HiringCenterBinding hiringCenterBinding = this.binding;
            if (hiringCenterBinding != null) {
                RecyclerView recyclerView = hiringCenterBinding.hiringCenterRecycler;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView, "activityHiringCentersBinding.hiringCenterRecycler");
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                HiringCenterBinding hiringCenterBinding2 = this.binding;
                if (hiringCenterBinding2 != null) {
                    RecyclerView recyclerView2 = hiringCenterBinding2.hiringCenterRecycler;
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "activityHiringCentersBinding.hiringCenterRecycler");
                    recyclerView2.setAdapter(this.adapter);
                    HiringCenterBinding hiringCenterBinding3 = this.binding;
                    if (hiringCenterBinding3 != null) {
                        hiringCenterBinding3.exit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                finish();
                            }
                        });
                        HiringCenterBinding hiringCenterBinding4 = this.binding;
                        if (hiringCenterBinding4 != null) {
                            hiringCenterBinding4.btnApply.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    // A cached URL opens at once; otherwise the tap refetches with
                                    // openImmediately true, so the page opens when that fetch
                                    // finds the entry.
                                    if (careersUrl.length() > 0) {
                                        openUrl(careersUrl);
                                    } else {
                                        fetchWorkdayProfiles(true);
                                    }
                                }
                            });
                            // Asked last, once the list and buttons are wired;
                            // locationPermissionListener is a field initializer, so it exists
                            // before onCreate runs.
                            Dexter.withActivity(this).withPermission("android.permission.ACCESS_FINE_LOCATION").withListener(this.locationPermissionListener).check();
                            return;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activityHiringCentersBinding");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activityHiringCentersBinding");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activityHiringCentersBinding");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activityHiringCentersBinding");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activityHiringCentersBinding");
        throw null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        HiringCenterAdapter hiringCenterAdapter = this.adapter;
        // Hides the spinner when returning to a screen that already has rows, for example from the
        // dialer or the map app.
        if (hiringCenterAdapter != null && hiringCenterAdapter.getItemCount() > 0) {
            HiringCenterBinding hiringCenterBinding = this.binding;
            if (hiringCenterBinding != null) {
                ProgressBar progressBar = hiringCenterBinding.progressBar;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progressBar, "activityHiringCentersBinding.progressBar");
                progressBar.setVisibility(View.GONE);
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activityHiringCentersBinding");
            throw null;
        }
    }

    /**
     * Both outcomes start a sync, so the list loads with or without location access.
     */
    private final PermissionListener locationPermissionListener = new PermissionListener() {
        @Override
        public void onPermissionDenied(PermissionDeniedResponse deniedResponse) {
            ProgressBar progressBar = getBinding().progressBar;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progressBar, "activityHiringCentersBinding.progressBar");
            progressBar.setVisibility(View.VISIBLE);

            final HiringCenterViewModel viewModel = HiringCentersActivity.this.viewModel;
            if (viewModel != null) {
                viewModel.syncHiringCenters(null, null);
            }
        }

        @Override
        public void onPermissionGranted(PermissionGrantedResponse response) {
            syncWithLocation();
        }

        // continuePermissionRequest moves on to the system permission dialog without showing any
        // rationale first.
        @Override
        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
            if (token != null) {
                token.continuePermissionRequest();
            }
        }
    };

    /**
     * Dials the number saved in pendingPhone once CALL_PHONE is granted.
     */
    private final PermissionListener callPermissionListener = new PermissionListener() {
        @Override
        public void onPermissionDenied(PermissionDeniedResponse deniedResponse) {
        }

        @Override
        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
            if (token != null) {
                token.continuePermissionRequest();
            }
        }

        @SuppressLint({"MissingPermission"})
        @Override
        public void onPermissionGranted(PermissionGrantedResponse response) {
            // ACTION_CALL places the call directly instead of opening the dialer, which is why
            // CALL_PHONE is requested first; the lint warning is silenced because the grant is
            // checked by Dexter, not in this method. Example: pendingPhone 5550100 gives
            // tel:5550100.
            startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + pendingPhone)));
        }
    };

    @Override
    public void callPhone(String number) {
        // A null number is ignored; the number is stored before the check because the listener
        // reads the field, not an argument.
        if (number != null) {
            this.pendingPhone = number;
            Dexter.withActivity(this).withPermission("android.permission.CALL_PHONE").withListener(this.callPermissionListener).check();
        }
    }

    @Override
    public void openMap(String latitude, String longitude, String address) {
        // Missing coordinates make the tap do nothing. Example: "40.7", "-74.0" and "1 Main St"
        // give "geo:40.7,-74.0?q=1%20Main%20St".
        if (!(latitude == null || longitude == null)) {
            Uri encodedAddress = Uri.parse("geo:" + latitude + ',' + longitude + "?q=" + Uri.encode(address));
            Intent intent = new Intent(Intent.ACTION_VIEW, encodedAddress);
            // setPackage limits the intent to one maps app package; resolveActivity returns null
            // when no installed app matches, and the tap then does nothing instead of throwing
            // ActivityNotFoundException.
            intent.setPackage("com.google.android.apps.maps");
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it.
     */
    private final void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * openImmediately is passed through to applyWorkdayProfiles, so a page opens only for fetches
     * started by the apply button.
     */
    private final void fetchWorkdayProfiles(final boolean openImmediately) {
        ApiRepository userService = getUserService();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(userService, "userService");
        userService.getSupportConfigs()
                .subscribe(new Consumer<List<WorkdayProfileUrls>>() {
                    @Override
                    public final void accept(List<WorkdayProfileUrls> workdayProfileUrls) {
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(workdayProfileUrls, "workdayProfileUrls");
                        applyWorkdayProfiles(workdayProfileUrls, openImmediately);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable e) {
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(e, "e");
                        // A failed fetch leaves careersUrl empty, so the next apply tap fetches
                        // again.
                        Snackbar.make(getBinding().getRoot(), "No careers page URL found.", Snackbar.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Scans every entry without stopping at a match: with two entries under the careers name the
     * last one stays in careersUrl, and with openImmediately each match opens a page. No match
     * leaves careersUrl unchanged and shows no message.
     */
    private final void applyWorkdayProfiles(List<WorkdayProfileUrls> workdayProfileUrls, boolean openImmediately) {
        for (WorkdayProfileUrls workdayProfileUrl : workdayProfileUrls) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(workdayProfileUrl.getConfigurationName(), "Workday Careers Url")) {
                this.careersUrl = workdayProfileUrl.getConfigurationValue();
                if (openImmediately) {
                    openUrl(workdayProfileUrl.getConfigurationValue());
                }
            }
        }
    }

    /**
     * Called only after fine location is granted, which getLastLocation requires; the task may
     * deliver a null Location when the device has no recent fix.
     */
    public final void syncWithLocation() {
        FusedLocationProviderClient client = this.locationClient;
        if (client != null) {
            client.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public final void onSuccess(Location location) {
                    // Shown here before the request; the Loading value from the sync shows it
                    // again.
                    ProgressBar progressBar = getBinding().progressBar;
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progressBar, "activityHiringCentersBinding.progressBar");
                    progressBar.setVisibility(View.VISIBLE);
                    if (location != null) {
                        HiringCenterViewModel viewModel = HiringCentersActivity.this.viewModel;
                        if (viewModel != null) {
                            viewModel.syncHiringCenters(location.getLatitude(), location.getLongitude());
                        }
                    } else {
                        HiringCenterViewModel viewModel = HiringCentersActivity.this.viewModel;
                        if (viewModel != null) {
                            viewModel.syncHiringCenters(null, null);
                        }
                    }
                }
            });
        }
    }
}
