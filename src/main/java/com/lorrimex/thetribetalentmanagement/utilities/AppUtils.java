/*
 * Gathers static helpers for an Android app. They parse and reformat date-time strings between
 * ISO-like, US and short forms, compare calendar days, convert display units and decode bitmaps.
 * They also format phone numbers, counts and filter summaries, and query device, network and
 * session state. Most date helpers build a new SimpleDateFormat on each call and turn a
 * ParseException into an empty string, null or zero rather than throwing, so callers must handle
 * those fallbacks. Zone handling differs by method: most parse in the device zone, while
 * formatIsoTimeWithZone and formatMessageTime parse in UTC or a given offset, the latter through
 * getTimeZoneForOffset and formatGmtOffset.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.push.PushRegistrationTask;

import app.model.EmployeeSearch;
import app.model.RoleItem;
import app.model.Worker;
import app.site.crewdata.Benefit;
import app.site.crewdata.PositionLevel;
import app.model.request.AttendanceReportRequest;
import app.model.request.WorkerSearchFilter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    // region Private Fields

    private static final String LOG_TAG= AppUtils.class.getName();

    // endregion

    // region Public Fields

    // TODO make all date formatter statics
    public static final SimpleDateFormat usDateFormat= new SimpleDateFormat("MM/dd/yyyy", Locale.US);

    // endregion

    // region Public Methods

    public static boolean isToday(Date date) {
        // Both calendars use the device's default zone, so "today" means the local calendar day;
        // YEAR is compared as well so that the same day number in another year does not match.
        Calendar currentCalendar= Calendar.getInstance();
        currentCalendar.setTime(new Date());

        Calendar inputCalendar= Calendar.getInstance();
        inputCalendar.setTime(date);

        return currentCalendar.get(Calendar.DAY_OF_YEAR) == inputCalendar.get(Calendar.DAY_OF_YEAR) &&
               currentCalendar.get(Calendar.YEAR) == inputCalendar.get(Calendar.YEAR);
    }

    // Works with floats and ignores comma number delimiter
    public static float parseLeadingFloat(String from) {
        // Commas become dots first, so "1,5 kg" is read as 1.5. The anchored pattern then takes
        // digits only at the very start, so "-3", " 7" with a leading space, or text with no
        // leading number all give 0.
        from= from.replaceAll(",", ".");

        Pattern numberPattern= Pattern.compile("^\\d+(\\.\\d+)?");
        Matcher matcher= numberPattern.matcher(from);

        if(matcher.find()) {
            // The match holds at least one digit, so parseFloat gets a well-formed number here.
            return Float.parseFloat(matcher.group());
        }

        return 0;
    }

    public static void hideKeyboard(Activity from) {
        if(from != null) {
            // Hiding the soft keyboard needs a window token from a view in that window; when no
            // view has focus, getCurrentFocus is null and nothing is done.
            InputMethodManager imm = (InputMethodManager) from.getSystemService(Activity.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = from.getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(from.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    public static String formatTimeRange(Date from, Date to) {
        // hh is the 1–12 hour and a is the AM/PM marker, so 13:05 gives "01:05 PM". A null end
        // leaves that side empty, so passing only from gives "01:05 PM - ".
        SimpleDateFormat formatter= new SimpleDateFormat("hh:mm a", Locale.US);

        return String.format("%s - %s", from != null ? formatter.format(from) : "", to != null ? formatter.format(to) : "");
    }

    public static String toShortDate(String from) {

        // The input must have a fraction part after the seconds, e.g. "2017-09-09T08:30:00.00"
        // gives "09/09/17". A string ending at the seconds fails to parse and gives "". Parsing
        // uses the device locale, while the output uses US.
        SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS", Locale.getDefault());

        SimpleDateFormat requiredFormat= new SimpleDateFormat("MM/dd/yy", Locale.US);

        Date tempDate= null;

        try {
            tempDate= formatter.parse(from);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return requiredFormat.format(tempDate);
    }

    // Parse ISO DateTime (2017-09-09T00:00:00) to UNIX Timestamp
    public static long parseIsoToMillis(String from) {
        // Null gives 0, the same value as unparsable input, so 0 cannot tell the epoch apart from
        // a failure.
        if(from == null) {
            return 0L;
        }

        // No zone is set, so the wall time is read in the device's zone: "2017-09-09T00:00:00"
        // gives the epoch millis of local midnight, which differs between devices in different
        // zones. DateFormat.parse(String) stops after the pattern, so trailing text such as
        // fractional seconds is ignored.
        SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

        try {
            return formatter.parse(from).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public static String formatIsoTimeWithZone(String from) {

        if(from == null) {
            return null;
        }

        // The time is parsed as UTC and shown in the device zone, and so is the date half.
        try {
            SimpleDateFormat utcFormatter= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            // With UTC set, "2017-09-09T18:00:00" is the instant 18:00 UTC. On a device at UTC-4
            // the result is then "02:00 PM | 09/09/2017".
            utcFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date= utcFormatter.parse(from);

            SimpleDateFormat primaryFormatter= new SimpleDateFormat("hh:mm a", Locale.US);
            primaryFormatter.setTimeZone(TimeZone.getDefault());

            return primaryFormatter.format(date) + " | " + new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    // convert from yyyy-MM-dd to M/dd/yyyy
    public static String convertIsoDate(String from) {

        if(from == null) {
            return null;
        }

        try {
            // Both formatters work in the device zone, so the day does not shift: "2017-09-09"
            // gives "9/09/2017", with an unpadded month and a padded day.
            SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd", Locale.US);

            Date date= formatter.parse(from);

            SimpleDateFormat requiredFormatter= new SimpleDateFormat("M/dd/yyyy", Locale.US);
            requiredFormatter.setTimeZone(TimeZone.getDefault());

            return requiredFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isNotAfter(String from, Date after) {
        // Null, empty and unparsable input all return false.
        if(StringUtils.isNullOrEmpty(from)) { // can be considered not after
            return false;
        }

        try {
            SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            // Parsing is in the device zone and the comparison is by epoch millis, so an equal
            // instant counts as not after: "2017-09-09T00:00:00" against that same local midnight
            // returns true. A null after would throw on getTime.
            Date date= formatter.parse(from);

            long value1= date.getTime();
            long value2= after.getTime();

            return value1 <= value2;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String formatIsoToUsDate(String from) {

        // TextUtils.isEmpty covers both null and "".
        if(TextUtils.isEmpty(from)) {
            return "";
        }

        try {
            SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            Date date= formatter.parse(from);

            // return empty for dates before the unix epoch
            Calendar calendar= Calendar.getInstance();
            // Epoch millis 0 is 1970-01-01T00:00:00 UTC, and the input is parsed in the device
            // zone. A placeholder such as "0001-01-01T00:00:00" therefore gives "" instead of a
            // year-one date.
            calendar.setTimeInMillis(0);

            if(date.before(calendar.getTime())) {
                return "";
            }

            SimpleDateFormat requiredFormatter= new SimpleDateFormat("MM/dd/yyyy", Locale.US);

            return requiredFormatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    //Expects the format
    //(2017-09-09T00:00:00) without the timezone
    public static String formatTime12h(String from) {
        if(from == null) {
            return "";
        }

        SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        // No locale is passed, so the AM/PM marker follows the device locale, unlike
        // formatTimeRange, which fixes US. In an English locale "2017-09-09T13:05:00" gives "01:05
        // PM".
        SimpleDateFormat requiredFormat= new SimpleDateFormat("hh:mm a");

        Date tempDate;
        try {
            tempDate= formatter.parse(from);
            return requiredFormat.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isSameDay(Date date1, Date date2) {
        // If either date is null the result is false; both days are read in the device zone.
        if(date1 != null && date2 != null) {
            Calendar firstCalendar= Calendar.getInstance();
            firstCalendar.setTime(date1);

            Calendar secondCalendar= Calendar.getInstance();
            secondCalendar.setTime(date2);

            return firstCalendar.get(Calendar.DAY_OF_YEAR) == secondCalendar.get(Calendar.DAY_OF_YEAR) &&
                   firstCalendar.get(Calendar.YEAR) == secondCalendar.get(Calendar.YEAR);
        }

        return false;
    }

    public static boolean isSameWeek(Date date) {
        Calendar currentCalendar= Calendar.getInstance();
        // WEEK_OF_YEAR depends on the default locale's first day of week and minimal days, so
        // whether two dates share a week can differ between devices. The date must be non-null.
        currentCalendar.setTime(new Date());

        Calendar inputCalendar= Calendar.getInstance();
        inputCalendar.setTime(date);

        return currentCalendar.get(Calendar.WEEK_OF_YEAR) == inputCalendar.get(Calendar.WEEK_OF_YEAR) &&
               currentCalendar.get(Calendar.YEAR) == inputCalendar.get(Calendar.YEAR);
    }

    public static boolean isYesterday(Date date) {

        // 24 hours * 60 minutes * 60 seconds * 1000 milliseconds
        long millisPerDay= 86400000;

        Calendar yesterdayCalendar= Calendar.getInstance();
        // The instant exactly 86,400,000 ms before now is taken, and only its calendar day and
        // year are compared with the input. At 00:30 today, a date at 23:59 on the previous day
        // therefore returns true.
        yesterdayCalendar.setTimeInMillis(new Date().getTime() - millisPerDay);

        Calendar inputCalendar= Calendar.getInstance();
        inputCalendar.setTime(date);

        return yesterdayCalendar.get(Calendar.DAY_OF_YEAR) == inputCalendar.get(Calendar.DAY_OF_YEAR) &&
               yesterdayCalendar.get(Calendar.YEAR) == inputCalendar.get(Calendar.YEAR);
    }

    public static boolean isConsecutiveDay(Date date1, Date date2) {
        if(date1 != null && date2 != null) {
            Calendar calendar1= Calendar.getInstance();
            calendar1.setTime(date1);

            Calendar calendar2= Calendar.getInstance();
            calendar2.setTime(date2);

            // abs makes the argument order irrelevant: 5 March and 6 March give true either way,
            // while two equal days give false.
            return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                   Math.abs(calendar1.get(Calendar.DAY_OF_YEAR) - calendar2.get(Calendar.DAY_OF_YEAR)) == 1;
        }

        return false;
    }

    /**
     * Creates a PushRegistrationTask for the given context and calls execute on it; no result
     * comes back to the caller.
     */
    public static void registerDevice(Context context) { new PushRegistrationTask(context).execute(); }

    public static String convertUsDateToIso(String from) {

        if(TextUtils.isEmpty(from)) {
            return "";
        }

        try {
            // Parsing and formatting both use the device zone, so the date maps to local midnight:
            // "09/09/2017" gives "2017-09-09T00:00:00". Empty and unparsable input give "".
            SimpleDateFormat usFormat= new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date tempDate= usFormat.parse(from);

            SimpleDateFormat isoFormat= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            return isoFormat.format(tempDate);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static float hoursBetween(Date from, Date to) {
        Calendar oneCal= Calendar.getInstance();
        oneCal.setTime(from);
        // Seconds are set to zero on both sides, so the difference is measured from the minute;
        // milliseconds are left as they are.
        oneCal.set(Calendar.SECOND, 0);

        Calendar twoCal= Calendar.getInstance();
        twoCal.setTime(to);
        twoCal.set(Calendar.SECOND, 0);

        // Calendar.compareTo yields 1, -1 or 0. When from is later than to, the span is treated as
        // wrapping past midnight: 22:00 to 06:00 on the same day gives 24 - 16 = 8 hours. 09:00 to
        // 17:30 gives 8.5, and equal times give 0.
        int status= oneCal.compareTo(twoCal);

        if(status == 1) {
            return 24 -(oneCal.getTimeInMillis() - twoCal.getTimeInMillis()) / 3600000.0f;
        } else if(status == -1) {
            return (twoCal.getTimeInMillis() - oneCal.getTimeInMillis()) / 3600000.0f;
        }

        return 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        // With no active network, e.g. in airplane mode, the result is false. A network that is
        // still connecting counts as available.
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static String getAppVersion(Activity context) {

        try {
            // Builds a string from versionName and versionCode, e.g. "2.1 (15)". If the package
            // can't be found, the literal "Error" is returned.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);

            return packageInfo.versionName + " (" + packageInfo.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            return "Error";
        }
    }

    public static void showMapsNotFoundDialog(Activity activity) {
        // Uses the AndroidX AppCompat dialog with the activity as its context; the OK button only
        // dismisses it.
        androidx.appcompat.app.AlertDialog.Builder builder= new androidx.appcompat.app.AlertDialog.Builder(activity);

        builder.setMessage(activity.getString(R.string.maps_not_found_error));

        builder.setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());

        builder.show();
    }


    /**
     * Use responsibly !!!
     */
    public static Activity getCurrentActivity() {
        try {
            // Reads framework-internal members by reflection: the process's ActivityThread, its
            // mActivities map, and each record's paused and activity fields. Any missing class,
            // method or field lands in the catch below, which logs it and returns null.
            @SuppressLint("PrivateApi") Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map)activitiesField.get(activityThread);

            if (activities == null) {
                return null;
            }

            // Returns the first record whose paused flag is false, in the map's iteration order.
            // If no record is unpaused, the loop ends and null is returned.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);

                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Failed to obtain activity: " + e.getLocalizedMessage());
        }

        return null;
    }

    public static String formatPhoneNumber(String from) {
        // check if already in required format
        Pattern requiredPattern= Pattern.compile("^\\([0-9]{3}\\) [0-9]{3}-[0-9]{0,4}$");
        // Input already shaped like "(555) 123-4567", or with zero to four digits after the dash,
        // is returned unchanged.
        Matcher requiredMatcher= requiredPattern.matcher(from);

        if(requiredMatcher.find()) {
            return from;
        }

        // Removes everything except digits and dots, so "555-123-4567" becomes "5551234567" and is
        // reformatted to "(555) 123-4567". Any other length, such as the eleven digits
        // "15551234567", comes back as the bare string.
        String onlyDigitsPhoneNumber= from.replaceAll("[^\\d.]", "");
        if(onlyDigitsPhoneNumber.length() != 10) {
            return onlyDigitsPhoneNumber;
        }

        return "(" + onlyDigitsPhoneNumber.substring(0, 3) + ") " + onlyDigitsPhoneNumber.substring(3, 6) + "-" + onlyDigitsPhoneNumber.substring(6, 10);
    }

    public static Typeface loadRegularTypeface(Context context) {
        // Both loaders read a font through createFromAsset on each call, so the files must be
        // present under the assets fonts folder.
        return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
    }

    public static Typeface loadMediumTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
    }

    public static Bitmap rotateBitmap(Bitmap source, int angle) {
        int w = source.getWidth();
        int h = source.getHeight();

        Matrix mtx = new Matrix();
        // Rotates by angle degrees over the whole source, and createBitmap sizes the output to the
        // rotated bounds. A 90-degree turn of a 400x300 image gives 300x400, and filtering smooths
        // the resampled pixels.
        mtx.postRotate(angle);

        return Bitmap.createBitmap(source, 0, 0, w, h, mtx, true);
    }

    public static String addWidthParam(String from, float width) {
        // The float prints with a decimal point, so a width of 300 appends "?w=300.0".
        return from + "?w=" + width;
    }

    /**
     * Calculate inSampleSize for Bitmap Loading
     * @param reqWidth in Pixels
     * @param reqHeight in Pixels
     * */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height= options.outHeight;
        final int width= options.outWidth;

        // Example: a 4000x3000 image with a 1000x750 request gives halves of 2000x1500. The loop
        // doubles to 2, because 2000/1 > 1000 and 1500/1 > 750. It then stops, since 1500/2 = 750
        // is not above 750, so 2 is returned and the decode is 2000x1500. An image already within
        // the request keeps 1.
        int inSampleSize = 1;

        if(height > reqHeight || width > reqWidth) {
            final int halfHeight= height / 2;
            final int halfWidth= width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while((halfHeight / inSampleSize) > reqHeight
                  && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize*= 2;
            }
        }

        return inSampleSize;
    }

    /*
     * Decode Bitmap with sampled size to save some memory
     * @param reqWidth in Pixels
     * @param reqHeight in Pixels
     * */
    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {

        BitmapFactory.Options options= new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
        // outHeight, which calculateInSampleSize reads.
        options.inJustDecodeBounds= true;

        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize= calculateInSampleSize(options, reqWidth, reqHeight);

        // Must be cleared before the second decode; otherwise it would again return no bitmap.
        options.inJustDecodeBounds= false;

        return BitmapFactory.decodeFile(filePath, options);
    }

    // used for message times
    public static String formatMessageTime(String from, int timeZoneOffset) {
        if(from == null) {
            return null;
        }

        try {
            SimpleDateFormat utcFormatter= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            // Integer.MAX_VALUE marks the string as UTC. Any other value is taken as seconds east
            // of UTC, e.g. 19800 builds the zone "GMT+5:30".
            if(timeZoneOffset == Integer.MAX_VALUE) {
                utcFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            } else {
                utcFormatter.setTimeZone(getTimeZoneForOffset(timeZoneOffset));
            }
            Date date= utcFormatter.parse(from);

            // check if the date is today
            // if so use time otherwise use the date
            Calendar todayCal= Calendar.getInstance();

            // todayCal and inCal are both in the device zone, so the today test compares local
            // calendar days, whatever zone was used for parsing.
            Calendar inCal= Calendar.getInstance();
            inCal.setTime(date);

            SimpleDateFormat primaryFormatter;

            // if it's  in the current year and the current day then label is a time
            if(todayCal.get(Calendar.YEAR) == inCal.get(Calendar.YEAR) && todayCal.get(Calendar.DAY_OF_YEAR) == inCal.get(Calendar.DAY_OF_YEAR)) {
                // A date on today's local day gives a time such as "02:05 PM" in the device
                // locale. Any other day, including the same date a year earlier, gives "MMM d"
                // such as "Sep 9".
                primaryFormatter= new SimpleDateFormat("hh:mm a", Locale.getDefault());
                primaryFormatter.setTimeZone(TimeZone.getDefault());

                return primaryFormatter.format(date);
            } else {
                primaryFormatter= new SimpleDateFormat("MMM d", Locale.getDefault());
                primaryFormatter.setTimeZone(TimeZone.getDefault());

                return primaryFormatter.format(date);
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> copyList(List<T> source) {
        // Shallow copy: the new list holds the same element references. Changes inside an element
        // show in both lists, but adding to or removing from one list does not affect the other.
        List<T> dest= new ArrayList(source.size());

        for(T t : source) {
            dest.add(t);
        }

        return dest;
    }

    public static int dpToPx(float dp, Context context) {
        // applyDimension scales by the screen density and the int cast truncates: 11dp at density
        // 1.5 is 16.5, returned as 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(float sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static float pxToDp(float px, Context context) {
        // densityDpi / 160 is the density factor, so 90px at 480dpi gives 90 / 3 = 30dp.
        float densityDpi = context.getResources().getDisplayMetrics().densityDpi;

        return px / (densityDpi / 160f);
    }

    public static void vibrate(int duration, Context context) {
        android.os.Vibrator vibrationService = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // VibrationEffect exists from API 26 (O); older devices use the overload that takes a
        // duration in milliseconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            vibrationService.vibrate(VibrationEffect.
                                             createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));

        }
        else{
            //deprecated in API 26
            vibrationService.vibrate(duration);
        }
    }

    public static String formatIsoCalendar(Calendar calendar) {
        // The output follows the calendar's own fields, e.g. "2017-09-09T08:30:00", so the caller
        // chooses the zone through the calendar it passes.
        return android.text.format.DateFormat.format("yyyy-MM-dd'T'HH:mm:ss", calendar).toString();
    }

    public static String formatNumber(int from) {
        // Groups thousands and shows no decimals for an int, so 1234567 gives "1,234,567"; the
        // separators follow the default locale.
        DecimalFormat formatter= new DecimalFormat("###,###.###");

        return formatter.format(from);
    }

    public static boolean isSessionExpired(AttendanceReportRequest.StatusType st) {
        // The refresh interval is a configuration string counted in seconds, and Integer.valueOf
        // throws NumberFormatException if it isn't numeric. Example: stats updated at 10:00:00
        // with an interval of 300 expire at 10:05:00, after which this returns true.
        int expirationDuration= Integer.valueOf(ApacheApp.getSessionManager().getExecutiveHomeRefreshInterval().getConfigurationValue()); // in seconds

        Calendar startTime= Calendar.getInstance();
        startTime.setTime(ApacheApp.getSessionManager().getExecutiveStatsUpdatedAt(st));
        startTime.add(Calendar.SECOND, expirationDuration);

        Calendar now= Calendar.getInstance();

        return startTime.before(now);
    }

    /**
     * Round a float to given decimal places
     * @param from float to be rounded
     * @param decimals decimals places
     * @return rounded float
     */
    public static float roundToDecimals(float from, int decimals) {

        // Any decimals value other than 1 uses 100, so 0 or 3 behave like 2.
        float divisor; // choose divisor

        if(decimals == 1) {
            divisor= 10;
        } else {
            divisor= 100;
        }

        // The int cast truncates toward zero instead of rounding: 2.678 with 2 decimals gives 267
        // / 100 = 2.67, and -2.678 gives -2.67.
        return (int)(from * divisor) / divisor;
    }

    public static String summarizeNames(List<Worker> workers, boolean shouldPrintAll, Context context) {
        StringBuilder summary = new StringBuilder();

        // i counts every worker, printed or not, so "+ N more" reports all workers beyond the
        // first two.
        int i= 0;
        for(Worker worker : workers) {
            i++;

            if(shouldPrintAll || i <= 2) {
                summary.append(worker.getName());
                summary.append(", ");
            }
        }

        // Deletes the comma of the trailing ", " and keeps its space. Three workers A, B, C in
        // short form become "A, B " and then "A, B + 1 more". One worker gives "A ", and an empty
        // list gives "".
        if(summary.length() > 2) {
            summary.deleteCharAt(summary.length() - 2);
        }

        if(!shouldPrintAll && i > 2) {
            summary.append("+ ").append(i-2).append(" more");
        }

        return summary.toString();
    }

    public static String nullToEmpty(String text) {
        if(text == null) {
            return "";
        }

        return text;
    }

    public static String buildFilterSummary(EmployeeSearch employeeSearch, boolean shouldPrintAll, Context context)
    {
        StringBuilder summary = new StringBuilder();

        int i = 0;
        // A non-empty query is shown in single quotes and counts as one entry.
        if (employeeSearch.getQuery() != null && !employeeSearch.getQuery().isEmpty()) {
            summary.append("'");
            summary.append(employeeSearch.getQuery());
            summary.append("'");
            summary.append(", ");
            i++;
        }

        // the counter starts one ahead of the items
        i++;

        // Because of the extra increment above, at most the first entry overall can have i <= 2 in
        // short form. With a query, i is already 2 before the items, so every item exceeds 2;
        // without one, the first item gets i = 2. Short form therefore shows one entry followed by
        // "+ N more" for the rest.
        for(Benefit craft: employeeSearch.getCrafts()) {
            i++;

            if(shouldPrintAll || i <= 2) {
                summary.append(craft.getName());
                summary.append(", ");
            }
        }

        for(PositionLevel skillLevel : employeeSearch.getSkillLevels()) {
            i++;

            if(shouldPrintAll || i <= 2) {
                summary.append(skillLevel.getName());
                summary.append(", ");
            }
        }

        for(String regionCode : employeeSearch.getRegionCodes()) {
            i++;

            if(shouldPrintAll || i <= 2) {
                summary.append(regionCode);
                summary.append(", ");
            }
        }

        // Role types are listed by their id.
        for(RoleItem roleItem : employeeSearch.getRoleTypes()) {
            i++;

            if(shouldPrintAll || i <= 2) {
                summary.append(roleItem.getId());
                summary.append(", ");
            }
        }

        // Each enabled range filter adds its label from string resources, then the low and high
        // values as "label (low-high)".
        if(employeeSearch.isUseApacheExperienceFilter()) {
            i++;

            if(shouldPrintAll || i <= 2) {
                summary.append(context.getString(R.string.apache_experience));
                summary.append(" ");
                summary.append("(");
                summary.append(employeeSearch.getApacheExperienceLow());
                summary.append("-");
                summary.append(employeeSearch.getApacheExperienceHigh());
                summary.append(")");
                summary.append(", ");
            }
        }

        if(employeeSearch.isUsePrimaryExperienceFilter()) {
            i++;

            if(shouldPrintAll || i <= 2) {
                summary.append(context.getString(R.string.craft_experience));
                summary.append(" ");
                summary.append("(");
                summary.append(employeeSearch.getCraftExperienceLow());
                summary.append("-");
                summary.append(employeeSearch.getCraftExperienceHigh());
                summary.append(")");
                summary.append(", ");
            }
        }

        if(employeeSearch.isUseIndustryExperienceFilter()) {
            i++;

            if(shouldPrintAll || i <= 2) {
                summary.append(context.getString(R.string.industry_experience));
                summary.append(" ");
                summary.append("(");
                summary.append(employeeSearch.getIndustryExperienceLow());
                summary.append("-");
                summary.append(employeeSearch.getIndustryExperienceHigh());
                summary.append(")");
                summary.append(", ");
            }
        }

        if(employeeSearch.isUseWageRateFilter()) {
            i++;

            if(shouldPrintAll || i <= 2) {
                summary.append(context.getString(R.string.wage_rate));
                summary.append(" ");
                summary.append("(");
                summary.append(employeeSearch.getWageRateFilterLower());
                summary.append("-");
                summary.append(employeeSearch.getWageRateFilterHigher());
                summary.append(")");
                summary.append(", ");
            }
        }

        // Same trailing-comma removal as in summarizeNames. Example with no query and crafts Pipe,
        // Iron, Steel: i ends at 4, so the short form is "Pipe + 2 more". With a single entry, i
        // stays at 2 and no count is appended.
        if(summary.length() > 2) {
            summary.deleteCharAt(summary.length() - 2);
        }

        if(!shouldPrintAll && i > 2) {
            summary.append("+ ").append(i-2).append(" more");
        }

        return summary.toString();
    }

    public static WorkerSearchFilter parseJson(String from) {
        GsonBuilder builder = new GsonBuilder();
        // IDENTITY keeps JSON keys equal to the Java field names of WorkerSearchFilter, with no
        // case conversion.
        builder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
        Gson gson= builder.create();

        // A null input and any parse or mapping exception both yield a new default
        // WorkerSearchFilter, so callers never see the exception.
        if(from == null) {
            return new WorkerSearchFilter();
        }

        WorkerSearchFilter workerSearchFilter;
        try {
            workerSearchFilter= gson.fromJson(from, WorkerSearchFilter.class);
        } catch (Exception e) {
            workerSearchFilter= new WorkerSearchFilter();
        }

        return workerSearchFilter;
    }

    // TODO speed up
    public static TimeZone getTimeZoneForOffset(int id) {
        // TimeZone.getTimeZone falls back to GMT when it cannot understand the ID.
        return TimeZone.getTimeZone(formatGmtOffset(id));
    }

    /**
     * Builds an ID such as "GMT+5:30" from seconds east of UTC: 19800 gives hours 5 and minutes 30.
     * A whole hour adds a literal zero so that 3600 gives "GMT+1:00" rather than "GMT+1:0".
     */
    private static String formatGmtOffset(int offsetSeconds) {
        String pattern = "GMT%s%d:%d";
        // The sign is handled separately, so only magnitudes go into hours and minutes: -18000
        // gives hours 5 and minutes 0, and so "GMT-5:00".
        int hours = Math.abs(offsetSeconds) / 3600;
        int minutes = Math.abs(offsetSeconds) % 3600 / 60;
        if (minutes == 0) {
            pattern += "0";
        }

        return String.format(Locale.getDefault(), pattern, offsetSeconds < 0 ? "-" : "+", hours, minutes);
    }

    public static boolean isEmulator() {
        // Returns true as soon as any one of these build properties matches a known emulator or
        // SDK image value.
        return Build.FINGERPRINT.startsWith("generic")
               || Build.FINGERPRINT.startsWith("unknown")
               || Build.MODEL.contains("google_sdk")
               || Build.MODEL.contains("Emulator")
               || Build.MODEL.contains("Android SDK built for x86")
               || Build.MANUFACTURER.contains("Genymotion")
               || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
               || "google_sdk".equals(Build.PRODUCT);
    }

    // endregion

    /** Told of connectivity changes: true when a network becomes available, false when it is lost. */
    public interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }

    /**
     * Registers the listener for later changes of network connectivity; it is called on the main
     * thread, for as long as the process lives.
     */
    public static void observeConnectivity(Context context, ConnectivityListener listener) {
        // The system service is looked up through the application context, and the request only
        // matches networks that have the INTERNET capability.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        final android.os.Handler mainThread = new android.os.Handler(android.os.Looper.getMainLooper());
        android.net.NetworkRequest request = new android.net.NetworkRequest.Builder()
                .addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        // Callbacks are reported per network and not on the main thread, hence the Handler post.
        // With two matching networks, such as Wi-Fi and cellular, the listener can get true twice,
        // and false when one is lost even while the other remains.
        connectivityManager.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(android.net.Network network) {
                mainThread.post(() -> listener.onConnectivityChanged(true));
            }

            @Override
            public void onLost(android.net.Network network) {
                mainThread.post(() -> listener.onConnectivityChanged(false));
            }
        });
    }

    /**
     * Capitalizes the first letter of every word and lower-cases the rest, e.g. "500 HOURS club"
     * gives "500 Hours Club". Null stays null.
     */
    public static String toTitleCase(String from) {
        if (from == null) return null;
        // Whitespace marks the next character as a word start; any other character, a digit
        // included, clears it. So "o'neil" is one word and becomes "O'neil".
        StringBuilder out = new StringBuilder(from.length());
        boolean wordStart = true;
        for (char c : from.toCharArray()) {
            if (Character.isWhitespace(c)) {
                wordStart = true;
                out.append(c);
            } else {
                // Character.toTitleCase differs from toUpperCase only for a few digraph
                // characters; digits and punctuation pass through both calls unchanged.
                out.append(wordStart ? Character.toTitleCase(c) : Character.toLowerCase(c));
                wordStart = false;
            }
        }
        return out.toString();
    }
}
