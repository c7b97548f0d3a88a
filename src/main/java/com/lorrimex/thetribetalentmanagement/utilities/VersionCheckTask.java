/*
 * Background task that fetches the app's Play Store page and reads the version listed next to the
 * "Current Version" label. It compares that with the fixed version "3.22" written in
 * onPostExecute. doInBackground does the fetch and HTML scan and returns the version text or null.
 * onPostExecute runs on the UI thread, parses both strings with the inner Version class and shows
 * either a non-cancelable forced-update dialog or an optional one. The OK button of either dialog
 * opens the store listing. The context passed in must be an Activity, because both dialogs cast
 * it.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import timber.log.Timber;

public class VersionCheckTask extends AsyncTask {

    /**
     * Used in onPostExecute for dialogs and strings, so it is held until the task finishes.
     */
    private Context context;

    public VersionCheckTask(Context context) {
        this.context = context;
    }


    /**
     * Repeats the children().first() step until the result's children() is empty, then returns that last element.
     * The recursion is as deep as the nesting.
     */
    private Element findLeafElement(Element element) {
        Element result = element.children().first();
        // If the element has no children, first() returns null and this line throws.
        // doInBackground's catch then ends the scan.
        if (result.children().size() == 0) {
            return result;
        }
        else {
            return findLeafElement(result);
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {

        String versionString = null;
        try {
            // The store.url system property, when set, replaces the page URL. The fetch times out
            // after 30000 ms. The loop does not stop at a match, so the last label matching
            // "Current Version", ignoring case, wins.
            for (Element item : Jsoup.connect(System.getProperty("store.url", "https://play.google.com/store/apps/details?id=com.lorrimex.thetribetalentmanagement&hl=en")).timeout(30000).get().select(".hAyfc .BgcNfc")) {
                if (item.text().equalsIgnoreCase("Current Version")) {
                    // The value is read from the label's first sibling element, descended through
                    // first children down to the deepest one.
                    Element container = item.siblingElements().first();
                    Element valueElement = findLeafElement(container);
                    versionString = valueElement.ownText();
                }
            }
        }
        catch (Exception ex) {
            // Any exception ends the scan, and versionString keeps whatever had been found before
            // it, which may be null.
            Timber.e("Failed to obtain app version from play store");
        }
        return versionString;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // A null or non-String result means no version was found, so no dialog is shown.
        if (result == null) {
            return;
        }
        if (!(result instanceof String)) {
            return;
        }
        // A string that does not match versionPattern gives -1 for every part and is never newer,
        // so no dialog appears.
        Version versionFound = new Version((String) result);
        Version myVersion = new Version("3.22");

        if (versionFound.requiresForcedUpdate(myVersion)) {
            Timber.i("New forced version available : " + versionFound.versionName);
            showForcedUpdateDialog(versionFound, myVersion);
        }
        else {
            Timber.d("No new forced version available : " + versionFound.versionName);
            if (versionFound.isNewerThan(myVersion)) {
                Timber.i("New version available : " + versionFound.versionName);
                showOptionalUpdateDialog(versionFound);
            }
            else {
                Timber.d("No new version available : " + versionFound.versionName);
            }
        }
    }

    private void showForcedUpdateDialog(Version newVersion, Version appVersion) {
        // Nothing is shown while the activity is finishing.
        if (!((Activity)context).isFinishing()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getString(R.string.forced_version_update_message, appVersion.versionName, newVersion.versionName));
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                openPlayStore();
            });

            Dialog popup = builder.create();
            // The forced dialog cannot be closed with back or an outside touch, so OK is its only
            // button.
            popup.setCancelable(false);
            popup.setCanceledOnTouchOutside(false);
            popup.show();
        }
    }

    private void showOptionalUpdateDialog(Version newVersion) {
        if (!((Activity)context).isFinishing()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setMessage(context.getString(R.string.optional_version_update_message, newVersion.versionName));

            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                openPlayStore();
            });

            // The empty listener just lets Cancel close the dialog.
            builder.setNegativeButton(R.string.cancel_small, (dialog, which) -> {

            });

            Dialog popup = builder.create();
            popup.show();
        }
    }

    private void openPlayStore() {
        // The application context is not an Activity, so each intent needs FLAG_ACTIVITY_NEW_TASK
        // to start an activity from it.
        Application application = ApacheApp.getInstance();

        // The market: URI is tried first. If nothing handles it, ActivityNotFoundException leads
        // to the https store page instead.
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.lorrimex.thetribetalentmanagement"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
        catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.lorrimex.thetribetalentmanagement"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }
    /**
     * Parses an application version in dot separated notation
     * and compares it with another version
     * */
    private class Version {

        private String versionName;

        Version(String name) {
            this.versionName = name;
        }

        /**
         * Matches major.minor, an optional .patch and an optional '-' plus lowercase suffix, so
         * "3.22.1-beta" gives 3, 22 and 1. Each getter matches again on every call.
         */
        private final Pattern versionPattern = Pattern.compile("^(\\d+)\\.(\\d+)(?:\\.(\\d+))?(?:-[a-z]+)?$");


        /**
         * Forced only when the version is newer and the major number is at least 2 higher, or the
         * major is equal and the minor is at least 2 higher. Against 3.22: "3.24" and "5.0" are
         * forced, "3.23" and "4.0" are not. Patch numbers never force an update.
         */
        private boolean requiresForcedUpdate(Version other) {
            if (!isNewerThan(other)) {
                return false;
            }
            if (getMajor() > other.getMajor()+1) {
                return true;
            }
            else if (getMajor() < other.getMajor()) {
                return false;
            }
            else {
                if (getMinor() > other.getMinor()+1) {
                    return true;
                }
                else if (getMinor() < other.getMinor()) {
                    return false;
                }
                else {
                    return false;
                }
            }
        }

        /**
         * Compares major, then minor, then patch. A missing patch counts as -1, so "3.22.0" is
         * newer than "3.22". Equal versions return false.
         */
        private boolean isNewerThan(Version other) {
            if (getMajor() > other.getMajor()) {
                return true;
            }
            else if (getMajor() < other.getMajor()) {
                return false;
            }
            else {
                if (getMinor() > other.getMinor()) {
                    return true;
                }
                else if (getMinor() < other.getMinor()) {
                    return false;
                }
                else {
                    if (getPatch() > other.getPatch()) {
                        return true;
                    }
                    else if (getPatch() < other.getPatch()) {
                        return false;
                    }
                    else {
                        return false;
                    }
                }
            }
        }

        private int getMajor() {
            Matcher matcher = versionPattern.matcher(versionName);
            if (!matcher.matches()) {
                return -1;
            }
            String firstGroup = matcher.group(1);
            if (firstGroup == null) {
                return -1;
            }
            // A digit run beyond int range makes Integer.valueOf throw NumberFormatException, and
            // nothing in this class catches it.
            return Integer.valueOf(firstGroup);
        }

        private int getPatch() {
            Matcher matcher = versionPattern.matcher(versionName);
            if (!matcher.matches()) {
                return -1;
            }
            if (matcher.groupCount() < 3) {
                return -1;
            }
            // Group 3 is null when the version has no patch part, and -1 is returned in that case.
            if (matcher.group(3) == null) {
                return -1;
            }
            return Integer.valueOf(matcher.group(3));
        }

        private int getMinor() {
            Matcher matcher = versionPattern.matcher(versionName);
            if (!matcher.matches()) {
                return -1;
            }
            String secondGroup = matcher.group(2);
            if (secondGroup == null) {
                return -1;
            }
            return Integer.valueOf(secondGroup);
        }
    }
}
