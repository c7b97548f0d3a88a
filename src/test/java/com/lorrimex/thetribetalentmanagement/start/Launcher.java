package com.lorrimex.thetribetalentmanagement.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.teaser.TeaserActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's part of a start under Robolectric: launches the manifest's LAUNCHER activity as a
 * home screen would, then follows each screen the app itself starts until no new one comes.
 */
public final class Launcher {

    private Launcher() {
    }

    /** Launches the app and returns the screen it settles on. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A new process: no permission handler left from the previous test's user.
        com.lorrimex.thetribetalentmanagement.settings.PermissionHandler.Companion.clearInstance();
        installProviders(context);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return follow(start(intent));
    }

    /** As the device does at install: creates the content providers the manifest declares. */
    @SuppressWarnings("unchecked")
    private static void installProviders(Context context) throws Exception {
        PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(
                    (Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /**
     * Runs the main looper and starts each screen the app starts, until none comes for three
     * seconds; returns the last one.
     */
    public static Activity follow(Activity activity) throws Exception {
        long settled = System.currentTimeMillis() + 3_000;
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < Math.min(settled, deadline)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                activity = start(next);
                settled = System.currentTimeMillis() + 3_000;
            } else {
                Thread.sleep(50);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * What a user does on the first run's onboarding: swipes to its last page and presses
     * Continue. Returns the screen the app goes to.
     */
    public static Activity throughTeaser(Activity teaser) throws Exception {
        ViewPager pager = teaser.findViewById(R.id.pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        teaser.findViewById(R.id.btn_continue).performClick();
        return follow(teaser);
    }

    /** The login screen's own path for someone who isn't signing in with a company account. */
    public static Activity showPasswordForm(Activity login) {
        login.findViewById(R.id.notCurrentEmployeeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /**
     * Signs in as a user does: the launcher, onboarding on a first run, the password form, then
     * the screens the app opens. Returns the screen it settles on.
     */
    public static Activity signIn(String user, String password) throws Exception {
        Activity screen = launch();
        if (screen instanceof TeaserActivity) {
            screen = throughTeaser(screen);
        }
        showPasswordForm(screen);
        ((TextView) screen.findViewById(R.id.username)).setText(user);
        ((TextView) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.logInButton).performClick();
        return follow(screen);
    }

    /**
     * Signs in as {@link #signIn} does; when the app first asks the user to confirm e-mail and
     * phone, presses Update there and hands its result back to the login screen, as the system
     * does for a screen started for a result. Returns the screen it then settles on.
     */
    public static Activity signInConfirmingContact(String user, String password) throws Exception {
        Activity login = launch();
        if (login instanceof TeaserActivity) {
            login = throughTeaser(login);
        }
        showPasswordForm(login);
        ((TextView) login.findViewById(R.id.username)).setText(user);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.logInButton).performClick();
        Activity screen = follow(login);
        if (screen instanceof com.lorrimex.thetribetalentmanagement.login.EmailPhoneUpdateActivity) {
            screen.findViewById(R.id.update).performClick();
            follow(screen);
            shadowOf(login).receiveResult(screen.getIntent(),
                    shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            screen = follow(login);
        }
        return screen;
    }

    /** The login screen as a signed-out user first sees it (after onboarding on a first run). */
    public static Activity loginScreen() throws Exception {
        Activity login = launch();
        return login instanceof TeaserActivity ? throughTeaser(login) : login;
    }

    /** Runs the main looper until the condition holds (at most 20 s); returns whether it held. */
    public static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Taps the row of the home screen's drawer that shows the item; returns the screen then. */
    public static Activity drawer(Activity home, com.lorrimex.thetribetalentmanagement.NavigationDrawerAdapter.DrawerItem item)
            throws Exception {
        android.widget.ListView rows = home.findViewById(R.id.navigation);
        for (int i = 1; i < rows.getCount(); i++) {
            if (rows.getItemAtPosition(i) == item) {
                rows.performItemClick(rows.getChildAt(i), i, rows.getItemIdAtPosition(i));
                return follow(home);
            }
        }
        throw new AssertionError("no " + item + " row in the drawer");
    }

    /**
     * A finger's tap on a list row: a touch down and up at the row's centre, sent to the list
     * that holds it (rows clicked through RecyclerView touch listeners get no performClick).
     */
    public static void tapRow(View row) {
        View list = (View) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * What the system does on a rotation: the screen (one that {@link #start} started) is
     * recreated from its saved state. Returns the new screen.
     */
    public static Activity recreate(Activity activity) {
        org.robolectric.android.controller.ActivityController<?> controller =
                org.robolectric.util.ReflectionHelpers.getField(shadowOf(activity), "controller");
        Activity recreated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        return recreated;
    }

    /** The first shown text view under root whose text is exactly the given one, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view tree, one view a line, indented by depth. */
    public static String tree(View view) {
        StringBuilder out = new StringBuilder();
        tree(view, 0, out);
        return out.toString();
    }

    private static void tree(View view, int depth, StringBuilder out) {
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            out.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tree(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Draws the activity's window, and a dialog shown over it, into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(
                Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
