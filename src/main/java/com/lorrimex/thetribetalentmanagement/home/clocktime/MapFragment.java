/*
 * Shows the user's position and nearby work areas on a map, and lets the user clock in or out with
 * a selfie taken in one of those areas. onStart connects a location client, and its onConnected
 * callback starts GPS updates, which calls showMap with the last known fix. showMap starts
 * loadAreas and the map load. handleAreasLoaded then places area markers and geofences and,
 * through showArea, enables the clock button when the user is inside an area's radius. A button
 * press opens a crew or clock-out dialog; a chosen crew leads through the camera,
 * onActivityResult, uploadPhoto and handleImageUploaded to a sign-in or sign-out request. Each
 * success reloads the week's entries, and showTimeEntries resets clockedIn, crewId and foreman,
 * which decide the next button action.
 */
package com.lorrimex.thetribetalentmanagement.home.clocktime;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.errors.ApiErrorMessages;
import com.lorrimex.thetribetalentmanagement.home.TimeLogActivity;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.model.Area;
import app.model.ClockInOutTimeEntries;
import app.model.CrewMember;
import app.model.DateEntry;
import app.model.EntryDetail;
import app.model.Employee;
import app.model.TimeEntry2;
import app.model.TimesheetEntry;
import app.model.request.TimeEntryRecord;
import app.model.request.TimeEntryRecordCopy;
import app.site.crewdata.AzureFileInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements the location, client-connection, marker-click and geofence-result callbacks itself,
 * so every callback reads and writes the same instance fields.
 */
public class MapFragment extends BaseFragment implements
        LocationListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleMap.OnMarkerClickListener, ResultCallback<Status> {

    @BindView(R.id.iv_permission)
    ImageView ivPermission;
    @BindView(R.id.rv_in_out_history)
    ExpandableListView rvTimeTrackingHistory;
    @BindView(R.id.tv_no_entries)
    TextView tvNoEntries;
    @BindView(R.id.bt_in_out_button)
    Button btInOutButton;
    @BindView(R.id.tv_useris_clock_in)
    TextView tvUserIsClockIn;
    @BindView(R.id.tv_permission_errors)
    TextView tvPermissionErrors;
    @BindView(R.id.layout_permission)
    View layoutPermission;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_area_name)
    TextView tvAreaName;
    @BindView(R.id.map)
    View mapView;
    @BindView(R.id.map_bottom_sheet)
    View mapbottomSheet;

    /**
     * Stays null until the getMapAsync callback in showMap runs; handleAreasLoaded checks it to
     * decide whether marker drawing must wait for the map.
     */
    private GoogleMap googleMap;
    /**
     * Replaced by each showMap call; handleAreasLoaded uses it to queue marker drawing while
     * googleMap is still null.
     */
    private SupportMapFragment mapFragment;
    /**
     * Holds the crews of the area last picked by showArea or onMarkerClick; it is passed to the
     * crew dialog and searched by showTimeEntries for the foreman.
     */
    private List<CrewMember> crews = new ArrayList<>();
    private List<Area> areas = new ArrayList<>();
    private Employee currentUser;
    /**
     * Set from the last known fix in showMap and from each GPS update; radius checks and clock
     * records read the newest value.
     */
    private Location currentLocation;
    /**
     * Created in launchCameraIntent as the camera's output target, rewritten by saveBitmap and
     * sent by uploadPhoto.
     */
    private File photoFile = null;
    private ProgressDialog loadingDialog, uploadDialog;
    /**
     * Used both as the analytics navigation key and as the "from" extra passed to TimeLogActivity.
     */
    private String selfClockInKey = ".clocktime.selfclockin";
    /**
     * Area radii come in miles and are multiplied by this factor; a radius of 0.5 becomes 804.672
     * meters.
     */
    private static float METERS_PER_MILE = 1609.344f;
    private static float DEFAULT_ZOOM = 12.5f;
    /**
     * Two miles, 3218.688 meters: the farthest a tapped area marker may be from the user and still
     * be selected.
     */
    private static float NEARBY_RADIUS_METERS = 2f * METERS_PER_MILE;
    /**
     * Derived in showTimeEntries from the latest entry; it chooses between the clock-in and
     * clock-out paths in onClick and handleImageUploaded.
     */
    private Boolean clockedIn = false;
    /**
     * Crew of the latest entry, written by showTimeEntries and sent as the crew of a sign-out
     * record.
     */
    private int crewId;
    private String foreman;
    private Circle mGeofenceCircle;
    private LocationManager locationManager;
    private CrewMember selectedCrew;
    private String imagePath, azureFileLocation;
    /**
     * Set when formatTimestampUtc runs, so the recorded entry time is the moment of the button
     * press or camera launch, not the later upload.
     */
    private String formattedTimestamp;
    private PendingIntent geofencePendingIntent;

    /**
     * Offset of the crew chosen in handleCrewChosen; getAdjustedDate turns it into a time zone,
     * and it stays 0 until a crew is chosen.
     */
    private int timeOffset;
    private Map<Integer, Integer> crewTimeOffsets = new HashMap<>();
    /**
     * Last sign-in record sent, kept so retryClockIn can resend it with the acknowledgment flag
     * set.
     */
    private TimeEntryRecord pendingSignIn;
    /**
     * Makes the first visible pass in setUserVisibleHint request permissions and load entries only
     * once.
     */
    private Boolean hasLoadedEntries = false;
    /**
     * Start time of the open sign-in, taken from the latest entry and handed to the clock-out
     * dialog.
     */
    private String clockInTimestamp;

    public MapFragment() {
        // Required empty public constructor
    }

    /**
     * Formats the adjusted current time in UTC with a literal Z and stores it in
     * formattedTimestamp as well as returning it, so an instant at 14:05:37 UTC yields a time part
     * of T14:05:37Z. The pattern has no explicit locale, so the default locale's digits are used.
     */
    private String formatTimestampUtc() {
        Date today = getAdjustedDate();

        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String formattedDate = utcFormat.format(today);
        formattedTimestamp = formattedDate;
        return formattedTimestamp;
    }

    /**
     * Reads the hour and minute in the zone derived from timeOffset and sets them back in that
     * same zone, then zeroes the milliseconds. So 10:15:42.873 comes back as 10:15:42.000.
     */
    private Date getAdjustedDate() {
        TimeZone tz = AppUtils.getTimeZoneForOffset(timeOffset);
        Date today = new Date();
        int hour = getDateField(today, Calendar.HOUR_OF_DAY, tz);
        int minutes = getDateField(today, Calendar.MINUTE, tz);
        today = setDateField(today, Calendar.HOUR_OF_DAY, hour, tz);
        today = setDateField(today, Calendar.MINUTE, minutes, tz);
        today = setDateField(today, Calendar.MILLISECOND, 0, tz);
        return today;
    }

    /**
     * Requests the current Monday-to-Sunday week of entries for the session user; showTimeEntries
     * receives the result and showError any failure.
     */
    private void loadWeeklyEntries() {
        Calendar c = Calendar.getInstance();
        // Setting Monday as the first day before setting DAY_OF_WEEK makes a Sunday resolve to the
        // Monday six days earlier rather than the next day.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String mondayDate = simpleDateFormat.format(c.getTime());
        // Adding six days gives the Sunday and rolls across month ends, so a Monday on the 29th of
        // a 30-day month gives Sunday the 5th of the next month.
        c.add(Calendar.DAY_OF_MONTH, 6);
        String sundayDate = simpleDateFormat.format(c.getTime());
        // This local shadows the field, so the field currentUser is left unchanged here; loadAreas
        // is what sets it.
        Employee currentUser = ApacheApp.getSessionManager().getUser();

        getUserService().getTimeEntriesForCraftsman(currentUser.getId(), mondayDate, sundayDate)
                .subscribe(this::showTimeEntries, this::showError);

    }

    /**
     * Binds the views and keeps the bottom sheet from being hidden. It hides the error and
     * clocked-in texts and keeps the clock button disabled until an area within range is found.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_clocktime, container, false);
        ButterKnife.bind(this, view);
        BottomSheetBehavior b = BottomSheetBehavior.from(mapbottomSheet);
        b.setHideable(false);
        setHasOptionsMenu(true);
        tvError.setVisibility(View.GONE);
        tvUserIsClockIn.setVisibility(View.GONE);
        btInOutButton.setEnabled(false);
        btInOutButton.setOnClickListener(this);
        // The client must exist before any permission callback, because startLocationUpdates reads
        // apiClient.isConnected().
        buildApiClient();
        // When the handler defers permission requests, the request instead happens the first time
        // setUserVisibleHint reports the fragment visible.
        if (!PermissionHandler.Companion.getInstance().shouldDeferPermissionRequest())
            requestLocationPermissions();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_help, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The help item opens its dialog, but the method still returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.help)
            ClockTimeHelpDialog.newInstance().show(getChildFragmentManager(), "help");
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registers GPS updates and, when GPS is enabled and a last fused fix exists, builds the map
     * around that fix. With GPS on but no fix yet it shows a waiting dialog, and with GPS off it
     * offers the location settings.
     */
    private void startLocationUpdates() {
        try {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    // return if neither location permission is granted
                    return;
                }
            // onConnected calls this again once the client is connected
            if (!apiClient.isConnected())
                return;
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // A minimum time of 0 ms and a distance of 0 m deliver every fix to onLocationChanged.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            // The first else pairs with the null-fix check and the second with this GPS check, so
            // the settings prompt appears only when GPS is off.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                if (LocationServices.FusedLocationApi.getLastLocation(apiClient) == null) {
                    AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
                    b.setTitle(R.string.please_wait)
                            .setMessage(R.string.detecting_location)
                            .setPositiveButton(R.string.ok, (dialog, which) -> {
                                // Confirming the waiting dialog closes the host activity instead
                                // of waiting longer.
                                getActivity().finish();
                        });
                    AlertDialog al = b.create();
                    al.dismiss();
                    al.show();
                } else
                    showMap(LocationServices.FusedLocationApi.getLastLocation(apiClient));
            else {
                AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
                b.setTitle(R.string.location_not_found)
                        .setMessage(R.string.turnon_location)
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            // The activity closes before the settings screen opens, so after
                            // returning the user reaches this screen again through a fresh start.
                            getActivity().finish();
                            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        })
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            dialog.cancel();
                            // Cancelling is treated like a denied permission: the map and bottom
                            // sheet are hidden.
                            showLocationPermissionDenied();
                        });
                AlertDialog al = b.create();
                al.dismiss();
                al.show();
            }
            } catch (final SecurityException e) {
                // The location calls can throw this when permission is missing at call time; the
                // exception is only logged and the map stays unset.
                e.printStackTrace();
            }
    }

    /**
     * Built once by buildApiClient, connected in onStart and disconnected in onStop; its
     * onConnected callback starts the first location fetch.
     */
    private GoogleApiClient apiClient;

    private void buildApiClient() {
        // The null check keeps one client for the fragment's life, even when the view is created
        // again.
        if (apiClient == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity());
            builder.addConnectionCallbacks(this);
            builder.addApi(LocationServices.API);
            apiClient = builder.build();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only stores the fix; markers, the selected area and the button state are not
        // re-evaluated until another area load or marker tap.
        currentLocation = location;
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * updateAreaMarkers dereferences googleMap, so area results that arrive before the getMapAsync
     * callback has stored the map wait for it.
     */
    private void showMap(Location location) {
        // The area request starts here, before the map is ready, which is why handleAreasLoaded
        // may have to wait for the map.
        currentLocation = location;
        loadAreas(currentLocation);
        // This local shadows the field and is captured by the map callback below.
        LatLng currentLocation = new LatLng(this.currentLocation.getLatitude(), this.currentLocation.getLongitude());
        mapFragment = SupportMapFragment.newInstance();
        mapFragment.getMapAsync(map -> {
            googleMap = map;
            MarkerOptions currentOptions = new MarkerOptions().position(currentLocation);
            currentOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_current_location));
            // The tag marks the user's own marker so onMarkerClick ignores it; area markers carry
            // no tag.
            googleMap.addMarker(currentOptions).setTag("CURRENT");
            moveCamera(currentLocation);
        });
        // replace removes any map fragment added by an earlier showMap call before adding the new
        // one.
        getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
    }

    /**
     * Registers the marker listener only once a map exists. It then jumps to zoom 12.5, starts a
     * one-level zoom in, and animates back to 12.5 over 2000 ms.
     */
    private void moveCamera(LatLng currentLocation) {
        googleMap.setOnMarkerClickListener(this);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, DEFAULT_ZOOM));
        googleMap.animateCamera(CameraUpdateFactory.zoomIn());
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM), 2000, null);
    }

    /**
     * Stores the session user in the field that the clock records later read, then requests areas
     * near the given coordinates. The loading dialog is dismissed by handleAreasLoaded or
     * dismissLoadingOnError.
     */
    private void loadAreas(Location currentLocation) {
        currentUser = ApacheApp.getSessionManager().getUser();
        loadingDialog = ProgressDialog.show(getActivity(), "", getString(R.string.progress_loading));

        getUserService().getAreas(currentUser.getId(), currentLocation.getLatitude(), currentLocation.getLongitude())
                .subscribe(this::handleAreasLoaded, this::dismissLoadingOnError);
    }

    /**
     * Builds a circular fence around the given point with the radius in meters; it expires after
     * one hour and reports both entering and leaving.
     */
    private Geofence buildGeofence(LatLng currentLocation, float radius) {
        return new Geofence.Builder()
                .setRequestId("My Geofence")
                .setCircularRegion(currentLocation.latitude, currentLocation.longitude, radius)
                .setExpirationDuration(DateUtils.HOUR_IN_MILLIS)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
    }

    /**
     * INITIAL_TRIGGER_ENTER makes the fence fire at once if the device is already inside it when
     * it is added.
     */
    private GeofencingRequest buildGeofencingRequest(Geofence geofence) {
        return new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(geofence)
                .build();
    }

    /**
     * Runs after connect in onStart; the null check means a reconnect after onStop does not
     * rebuild a map that already has a location.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (currentLocation == null)
            startLocationUpdates();
    }

    /**
     * Each call's result goes to onResult, so drawGeofenceCircles runs once per area registered.
     */
    private void addGeofences(GeofencingRequest request) {
        LocationServices.GeofencingApi.addGeofences(apiClient, request, getGeofencePendingIntent())
                .setResultCallback(this);
    }

    /**
     * The first time the fragment is visible with an attached activity, it requests location
     * permission and loads the week's entries. The navigation event is tracked on every visible
     * change.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            if (!hasLoadedEntries) {
                hasLoadedEntries = true;
                requestLocationPermissions();
                loadWeeklyEntries();
            }
        }
        if (isVisibleToUser) {
            AnalyticsTracker.instance.trackNavigation(selfClockInKey);
        }
    }

    /**
     * When clocked out, the crew dialog lists the crews of the selected area. Otherwise the
     * clock-out dialog gets a fresh timestamp, which formatTimestampUtc also stores, computed with
     * the last chosen crew's offset.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_in_out_button) {
            if (!clockedIn)
                ClockInSelectCrewDialog.newInstance(crews).show(getChildFragmentManager(), "Select Crew");
            else
                ClockOutOptionsDialog.newInstance(formatTimestampUtc(), ApacheApp.getSessionManager().getUser(),
                        foreman, clockInTimestamp).show(getChildFragmentManager(), "Clock Out");
        }
    }

    /**
     * Records each crew's time offset by crew id, replaces the area list, and draws markers once
     * the map exists.
     */
    private void handleAreasLoaded(List<Area> result) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        crewTimeOffsets = new HashMap<>();
        for (int i = 0; i < result.size(); i++) {
            for(int j = 0; j < result.get(i).getCrews().size(); j++){
                crewTimeOffsets.put(result.get(i).getCrews().get(j).getId(), result.get(i).getCrews().get(j).getTimeOffset());
            }
        }
        areas = result;
        // googleMap is still null when the area result beats the map callback; a second
        // getMapAsync on the same fragment then runs the drawing once the map is ready.
        if (googleMap != null)
            updateAreaMarkers();
        else
            mapFragment.getMapAsync(map -> updateAreaMarkers());
    }

    /**
     * For each area, adds a marker, registers a geofence and tests whether the user is inside the
     * area's radius. If several areas contain the user, the last one in the list is shown because
     * each showArea call overwrites the previous one. Example: a radius of 0.25 mile is 402.336 m,
     * so a user 300 m from the center counts as nearby.
     */
    private void updateAreaMarkers() {
        boolean isNearby = false;
        for (Area area : areas) {
            LatLng loc = new LatLng(area.getLatitude(), area.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(loc);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_area));
            markerOptions.title(area.getAreaName());
            float AREA_RADIUS = (float) (area.getRadius() * METERS_PER_MILE);
            Geofence geo = buildGeofence(
                    googleMap.addMarker(markerOptions).getPosition(), AREA_RADIUS);
            addGeofences(buildGeofencingRequest(geo));
            Location location = new Location("location");
            location.setLatitude(area.getLatitude());
            location.setLongitude(area.getLongitude());
            if (isWithinRadius(location, AREA_RADIUS)) {
                isNearby = true;
                showArea(area);
            }
        }
        // No area contained the user, so the label is hidden and the button disabled even if an
        // earlier pass had enabled it.
        if (!isNearby) {
            tvAreaName.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
            btInOutButton.setEnabled(false);
        }
    }

    /**
     * Handles only untagged area markers, so the user's own marker is ignored. The tapped center
     * must be within 2 miles, a looser test than the area's own radius, and the area is then found
     * by comparing exact coordinates. Returning false keeps the map's default marker behavior.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getTag() == null) {
            Location newLoc = new Location("newlocation");
            newLoc.setLatitude(marker.getPosition().latitude);
            newLoc.setLongitude(marker.getPosition().longitude);
            if (isWithinRadius(newLoc, NEARBY_RADIUS_METERS)) {
                for (int i = 0; i < areas.size(); i++) {
                    Area area = areas.get(i);
                    if (marker.getPosition().latitude == area.getLatitude()
                            && marker.getPosition().longitude == area.getLongitude()) {
                        crews = areas.get(i).getCrews();
                        String name = areas.get(i).getAreaName().toUpperCase();
                        tvAreaName.setText(name);
                        break;
                    }
                }
                // If no area matched the coordinates, crews and the name label keep the values
                // from the previous selection.
                if (crews != null) {
                    tvError.setVisibility(View.GONE);
                    tvAreaName.setVisibility(View.VISIBLE);
                    btInOutButton.setEnabled(true);
                } else {
                    tvAreaName.setVisibility(View.GONE);
                    tvError.setVisibility(View.VISIBLE);
                    btInOutButton.setEnabled(false);
                }
            } else {
                tvAreaName.setVisibility(View.GONE);
                tvError.setVisibility(View.VISIBLE);
                btInOutButton.setEnabled(false);
            }
        }
        return false;
    }

    /**
     * Compares the straight-line distance in meters from currentLocation, which must be set, and
     * counts a distance equal to the radius as inside: 3218.0 m is within 3218.688 m.
     */
    private Boolean isWithinRadius(Location location, float targetRadius) {
        float DistanceInMeters = currentLocation.distanceTo(location);
        if (DistanceInMeters <= targetRadius) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Selects the area's crews and shows its name. Only a null crew list disables the button, so
     * an empty list still enables it.
     */
    private void showArea(Area area) {
        crews = area.getCrews();
        String name = area.getAreaName().toUpperCase();
        tvAreaName.setText(name);
        if (crews != null) {
            tvError.setVisibility(View.GONE);
            tvAreaName.setVisibility(View.VISIBLE);
            btInOutButton.setEnabled(true);
        } else {
            tvAreaName.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
            btInOutButton.setEnabled(false);
        }
    }

    /**
     * Shared failure handler for entry loads, uploads and clock requests. It dismisses both
     * dialogs, shows the no-entries text in place of the history list for any of these failures,
     * and opens a message dialog only when a message is derived from the error.
     */
    private void showError(Throwable throwable) {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        tvNoEntries.setVisibility(View.VISIBLE);
        rvTimeTrackingHistory.setVisibility(View.GONE);
        String MESSAGE = ApiErrorMessages.fromThrowable(throwable);
        if (MESSAGE != null)
            ConfirmationDialog.newInstanceWithCode(null, MESSAGE, false, 1).show(getChildFragmentManager(), "Error");
    }

    /**
     * A failed area load only closes the dialog; no markers are added and the button keeps its
     * current state.
     */
    private void dismissLoadingOnError(Throwable throwable) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Package-visible entry point for code outside this class. The chosen crew's offset is stored
     * before launchCameraIntent stamps the time, so the timestamp uses that crew's zone.
     */
    void handleCrewChosen(CrewMember crew) {
        selectedCrew = crew;
        timeOffset = selectedCrew.getTimeOffset();
        launchCameraIntent();
    }

    /**
     * Stamps formattedTimestamp first, so the entry time is the moment the camera is requested. It
     * then asks for camera and storage permission and starts the capture only when both are
     * granted; a refusal ends here silently.
     */
    void launchCameraIntent() {

        formatTimestampUtc();
        MultiplePermissionsListener allPermissionsListener = new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

                if (report.areAllPermissionsGranted()) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        // Front-lens hints are passed under several extra keys; whether one is
                        // honored depends on the capture activity that handles the intent.
                        intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                    } else {
                        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                    }
                    intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
                    //Ensure that there's a camera activity to handle the intent
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        // Create the File where the photo should go
                        try {
                            // If creation fails, photoFile keeps its earlier value, which is null
                            // on first use, and the capture is then skipped by the check below.
                            photoFile = createImageFile();
                        } catch (IOException ignore) { }
                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            // The authority string has to match the FileProvider declared for the
                            // app, or getUriForFile throws.
                            Uri photoURI = FileProvider.getUriForFile(getContext(),
                                    "com.lorrimex.thetribetalentmanagement.fileProvider",
                                    photoFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            // Request code 9 is the one onActivityResult checks for.
                            startActivityForResult(intent, 9);
                        }
                    }
                }
            }
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        };
        Dexter.withActivity(getActivity()).withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(allPermissionsListener).check();
    }

    /**
     * Creates a uniquely named file in the public Pictures directory: the prefix JPEG_ plus the
     * date and time, then random digits added by createTempFile, then .jpg. The path is kept for
     * decoding.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Keep the path for decoding the captured photo
        imagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Only a successful result for request 9 is processed, so a cancelled capture does nothing.
     * EXIF is read from the captured file before saveBitmap overwrites it, because the rewritten
     * file carries no orientation tag. Orientation value 6 is rotated 90 degrees, 8 is rotated 270
     * and 3 is rotated 180.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            Bitmap bitmap = decodeSampledBitmap(imagePath, 640, 640);
            if (bitmap == null) {
                timber.log.Timber.e("Could not fetch image");
                return;
            }
            timber.log.Timber.d("width and height are %s and %s", bitmap.getWidth(), bitmap.getHeight());
            try {
                ExifInterface exif = new ExifInterface(imagePath);
                String orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
                if ("6".equalsIgnoreCase(orientation)) {
                    bitmap = AppUtils.rotateBitmap(bitmap, 90);
                } else if ("8".equalsIgnoreCase(orientation)) {
                    bitmap = AppUtils.rotateBitmap(bitmap, 270);
                } else if ("3".equalsIgnoreCase(orientation)) {
                    bitmap = AppUtils.rotateBitmap(bitmap, 180);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            saveBitmap(bitmap);
            uploadPhoto();
        }
    }

    /**
     * Decodes in two passes. The first, with inJustDecodeBounds, only fills outWidth and
     * outHeight, and the second decodes at the computed sample size. The result is null when the
     * file cannot be decoded.
     */
    private Bitmap decodeSampledBitmap(String path,
                                      int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }


    /**
     * Example: a 4000x3000 photo with a 640 target tries 3000, 1500 and 750, then stops at 375,
     * returning 8 for a 500x375 bitmap. Images within both limits keep 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Double inSampleSize while the sampled height stays larger than
            // both the requested height and the requested width.
            while ((height / inSampleSize) > reqHeight
                    && (height / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Overwrites the photo file with a PNG encoding of the processed bitmap, keeping the .jpg
     * name. PNG is lossless, so the quality argument 0 has no effect. Errors are only logged, and
     * the upload still proceeds with whatever the file holds.
     */
    private void saveBitmap(Bitmap bmp) {
        try {
            if (photoFile.exists()) {
                photoFile.delete();
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 0, bytes);
            byte[] bitmapdata = bytes.toByteArray();
            FileOutputStream fos = new FileOutputStream(photoFile);
            fos.write(bitmapdata);
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the file as a multipart part named "file" under its own name. The upload dialog is
     * closed by handleImageUploaded or showError.
     */
    private void uploadPhoto() {
        RequestBody file = RequestBody.create(MediaType.parse("image/*"), photoFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", photoFile.getName(), file);
        uploadDialog = ProgressDialog.show(getActivity(), "",
                getString(R.string.progress_save));
        getUserService().uploadFile(body)
                .subscribe(this::handleImageUploaded, this::showError);
    }

    /**
     * Builds the time-entry record with the uploaded image location, the timestamp stamped at
     * camera launch and the newest GPS fix. A sign-in uses the crew chosen in the dialog, and a
     * sign-out uses crewId from the latest entry.
     */
    private void handleImageUploaded(AzureFileInfo result) {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
        azureFileLocation = result.getAzureFileLocation();
        if (!clockedIn) { //sign in
            TimeEntryRecord sign = new TimeEntryRecord();
            sign.setEntryTimestamp(formattedTimestamp);
            sign.setImageUrl(azureFileLocation);
            sign.setLatitude(currentLocation.getLatitude());
            sign.setLongitude(currentLocation.getLongitude());
            sign.setCraftsmanId(currentUser.getId());
            sign.setCrewId(selectedCrew.getId());
            sign.setEntryType("Sign In");
            sign.setSignedById(currentUser.getId());
            // The first attempt leaves the double sign-in acknowledgment off; retryClockIn turns
            // it on.
            sign.setDoubleSignInAck(false);
            pendingSignIn = sign;
            getUserService().clockIn(sign)
                    .subscribe(this::handleClockInResult, this::showError);
        }else {
            TimeEntryRecordCopy clockOut = new TimeEntryRecordCopy();
            clockOut.setEntryTimestamp(formattedTimestamp);
            clockOut.setImageUrl(azureFileLocation);
            clockOut.setLatitude(currentLocation.getLatitude());
            clockOut.setLongitude(currentLocation.getLongitude());
            clockOut.setCraftsmanId(currentUser.getId());
            clockOut.setCrewId(crewId);
            clockOut.setEntryType("Sign Out");
            clockOut.setSignedById(currentUser.getId());
            clockOut.setDoubleSignInAck(false);
            getUserService().clockOut(clockOut).subscribe(this::showClockOutCompleted, this::showError);
        }
    }

    /**
     * Confirms the sign-out and reloads the week, which flips the button back to clock in through
     * showTimeEntries.
     */
    private void showClockOutCompleted(TimeEntry2 response) {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
        ClockOutCompletedDialog.newInstance(response)
                .show(getChildFragmentManager(), getResources().getString(R.string.successfully_clocked_out));
        loadWeeklyEntries(); //refresh weekly entries
    }

    /**
     * Package-visible retry that resends the stored sign-in with the acknowledgment set; it needs
     * a prior sign-in attempt, since pendingSignIn is only set in handleImageUploaded. A new error
     * message reopens the change-job dialog.
     */
    void retryClockIn() {
        pendingSignIn.setDoubleSignInAck(true);
        loadingDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait));
        getUserService().clockIn(pendingSignIn)
                .subscribe(this::handleClockInResult, this::showError);
    }

    /**
     * A response carrying an error message opens the change-job dialog, and the entry list is left
     * as it was. Otherwise the sign-in is confirmed and the reload sets clockedIn to true.
     */
    private void handleClockInResult(EntryDetail response) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (response.getErrorMessage() != null) {
            // show the returned error message
            ClockInChangeJobDialog.newInstance(response.getErrorMessage())
                    .show(getChildFragmentManager(), getResources().getString(R.string.change_job));
        }
        else {
            ClockInCompletedDialog.newInstance(response)
                    .show(getChildFragmentManager(), getResources().getString(R.string.successfully_clocked_in));
            loadWeeklyEntries(); //refresh weekly entries
        }
    }

    /**
     * Sets one calendar field in the given zone; a null date starts from the current time.
     */
    private Date setDateField(Date date, int field, int value, TimeZone offset) {
        Calendar c = Calendar.getInstance(offset);
        if (date != null) {
            c.setTime(date);
        }
        c.set(field, value);
        return c.getTime();
    }

    /**
     * Reads one calendar field in the given zone; the instant 15:30 UTC read in a UTC-5 zone gives
     * hour 10.
     */
    private int getDateField(Date date, int field, TimeZone offset) {
        Calendar c = Calendar.getInstance(offset);
        if (date != null) {
            c.setTime(date);
        }
        return c.get(field);
    }

    /**
     * Rebuilds the clock state and history list from the server response. It sets clockedIn only
     * when the latest entry's type is "Sign In", ignoring case.
     */
    private void showTimeEntries(ClockInOutTimeEntries response) {
        rvTimeTrackingHistory.setVisibility(View.VISIBLE);
        if (response.getLatestEntry() != null
                && response.getLatestEntry().getEntryType().equalsIgnoreCase("Sign In")) {
            tvUserIsClockIn.setVisibility(View.VISIBLE);
            clockInTimestamp = response.getLatestEntry().getEntryTimestamp();
            tvUserIsClockIn.setText(String.format("%s %s",
                    getResources().getString(R.string.clocked_in_at),
                    AppUtils.formatTime12h(response.getLatestEntry().getEntryTimestamp())));
            btInOutButton.setText(getResources().getString(R.string.clock_out)); //change button to clock out
            clockedIn = true;
        } else {
            tvUserIsClockIn.setVisibility(View.GONE);
            btInOutButton.setText(getResources().getString(R.string.clock_in));
            clockedIn = false;
        }
        // The foreman is found only among the crews of the currently selected area; with no match
        // it keeps its previous value. crewId is taken from any latest entry, whatever its type.
        if (response.getLatestEntry() != null) {
            for (int i = 0; i <crews.size(); i++) {
                if (response.getLatestEntry().getCrewId() == crews.get(i).getId())
                    foreman = crews.get(i).getForeman();
            }
            crewId = response.getLatestEntry().getCrewId();
        }
        HashMap<String, List<TimesheetEntry>> hashMap = new HashMap<>();
        List<String> headerTitles = new ArrayList<>();
        // requireNonNull throws when the response has no entry list. Two days that format to the
        // same date give a duplicate header, while the map keeps only the later pairs.
        for (DateEntry entry : Objects.requireNonNull(response.getEntries())) {
            hashMap.put(AppUtils.formatIsoToUsDate(entry.getDate()), entry.getPairs());
            headerTitles.add(AppUtils.formatIsoToUsDate(entry.getDate()));
        }
        // A "History" group with no children is always added last and acts as a link to the full
        // log.
        headerTitles.add("History");
        hashMap.put("History", new ArrayList<>());
        ClockInHistoryAdapter adapter = new ClockInHistoryAdapter(headerTitles, hashMap);
        rvTimeTrackingHistory.setAdapter(adapter);

        //set history header to click
        rvTimeTrackingHistory.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            if (groupPosition == headerTitles.size() - 1) {
                Intent intent = new Intent(getActivity(), TimeLogActivity.class);
                intent.putExtra("from", selfClockInKey);
                startActivity(intent);
            }
            return true;
        });

        // A size of 1 or less means only the History header exists, so no entries were returned.
        if (headerTitles.size() <= 1) {
            tvNoEntries.setVisibility(View.VISIBLE);
        } else {
            tvNoEntries.setVisibility(View.GONE);
        }
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            rvTimeTrackingHistory.expandGroup(i);
        }
    }

    /**
     * Runs once for each addGeofences call; the status is not inspected and the circles are drawn
     * either way.
     */
    @Override
    public void onResult(@NonNull Status status) {
        drawGeofenceCircles();
    }

    /**
     * getService with the same intent and request code 0 returns the same pending intent token, so
     * every geofence reports to the one transition service.
     */
    private PendingIntent getGeofencePendingIntent() {
        if (geofencePendingIntent != null) {
            return geofencePendingIntent;
        }
        Intent intent = new Intent(getActivity(), GeofenceTransitionService.class);
        return PendingIntent.getService(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Adds, for every area, another marker and a circle whose radius converts miles to meters,
     * with a 0.5-mile radius drawn as 804.672 m. mGeofenceCircle keeps only the circle added last,
     * and only that one is removed at the start of the next call.
     */
    private void drawGeofenceCircles() {
        // Remove the previously drawn circle, if any
        if (mGeofenceCircle != null) {
            mGeofenceCircle.remove();
        }
        int STROKE_COLOR;
        for (Area area : areas) {
            STROKE_COLOR = getResources().getColor(R.color.geofence_color_transparent);
            LatLng loc = new LatLng(area.getLatitude(), area.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions().position(loc);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_area));
            CircleOptions circleOptions = new CircleOptions()
                    .center(googleMap.addMarker(markerOptions).getPosition())
                    .fillColor(getResources().getColor(R.color.geofence_color_transparent))
                    .strokeColor(STROKE_COLOR)
                    .radius(area.getRadius() * METERS_PER_MILE);
            mGeofenceCircle = googleMap.addCircle(circleOptions);
        }
    }

    /**
     * Asks for both location permissions. When both are granted it calls startLocationUpdates,
     * which returns early until the client connects and onConnected calls it again; any refusal
     * shows the permission layout.
     */
    private void requestLocationPermissions() {
        MultiplePermissionsListener allPermissionsListener = new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted())
                    startLocationUpdates();
                else
                    showLocationPermissionDenied();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        };
        Dexter.withActivity(getActivity()).withPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(allPermissionsListener).check();
    }

    /**
     * Hides the map and bottom sheet and shows the location message in the permission layout, with
     * the permission icon hidden.
     */
    private void showLocationPermissionDenied() {
        mapbottomSheet.setVisibility(View.GONE);
        layoutPermission.setVisibility(View.VISIBLE);
        tvPermissionErrors.setText(getString(R.string.grant_location_permission_missing));
        ivPermission.setVisibility(View.GONE);
        mapView.setVisibility(View.GONE);
    }

    /**
     * checkFrontCamera runs on every start and sets the bottom sheet and permission layout. GPS
     * updates removed in onStop are registered again, and connecting the client leads to
     * onConnected.
     */
    @Override
    public void onStart() {
        super.onStart();
        checkFrontCamera();
        if (locationManager != null) {
            try {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        if (apiClient != null)
            if (!apiClient.isConnected())
                apiClient.connect();
    }

    /**
     * Scans the Camera2 device list for a front-facing lens. If one is found the bottom sheet is
     * shown and the permission layout hidden; otherwise the front-camera message is shown. A
     * camera access error leaves the flag false and so counts as having no front camera.
     */
    private void checkFrontCamera() {
        CameraManager manager;
        boolean cameraFace = false;
        manager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        try {
            for (final String cameraId : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                // The lens-facing value is unboxed from an Integer here.
                int cOrientation = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (cOrientation == CameraCharacteristics.LENS_FACING_FRONT) {
                    cameraFace = true;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        if (cameraFace) {
            mapbottomSheet.setVisibility(View.VISIBLE);
            layoutPermission.setVisibility(View.GONE);
        }else {
            mapbottomSheet.setVisibility(View.GONE);
            layoutPermission.setVisibility(View.VISIBLE);
            tvPermissionErrors.setText(getString(R.string.front_facing_missing));
            ivPermission.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors onStart by removing GPS updates and disconnecting the client, so onConnected fires
     * again on the next start.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (locationManager != null)
            locationManager.removeUpdates(this);
        if (apiClient != null)
            if (apiClient.isConnected())
                apiClient.disconnect();
    }
}
