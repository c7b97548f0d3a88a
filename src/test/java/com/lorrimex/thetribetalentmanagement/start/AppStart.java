/*
 * Launches the app under Robolectric with native graphics and passes through the onboarding screen
 * if that is where it lands. It then prints the reached screen's view tree, plus that of any
 * dialog still showing over it, and writes a PNG screenshot. All driving goes through Launcher,
 * and the test asserts nothing: it fails only if a step throws.
 */
package com.lorrimex.thetribetalentmanagement.start;

import android.app.Activity;
import android.app.Dialog;

import com.lorrimex.thetribetalentmanagement.teaser.TeaserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The start, run by {@link StartMain}: the screen the app reaches, its view tree (and that of a
 * dialog shown over it) and a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = Launcher.launch();
        System.out.println("Reached: " + screen.getClass().getName());
        // A first run lands on onboarding, so the real screen behind it is reached only after
        // swiping through and pressing Continue.
        if (screen instanceof TeaserActivity) {
            screen = Launcher.throughTeaser(screen);
            System.out.println("Onboarding done, reached: " + screen.getClass().getName());
        }
        System.out.print(Launcher.tree(screen.getWindow().getDecorView()));
        // Robolectric remembers the most recently created dialog even after dismissal, so it is
        // printed only while still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over it:");
            System.out.print(Launcher.tree(dialog.getWindow().getDecorView()));
        }
        // A relative path, resolved against the process's working directory; screenshot creates
        // the parent directory when missing.
        File png = new File("target/start-screen.png");
        Launcher.screenshot(screen, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
