/*
 * Polls a condition while moving Robolectric's main-looper clock forward, so tests can wait for
 * work the screens post with delays. Two clocks are in play: the looper's simulated time moves 100
 * ms per step, while the 20-second limit and the 50 ms pause between steps use wall time.
 */
package com.lorrimex.thetribetalentmanagement.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waiting as a user does while the screen's delayed updates (debounces, deferred redraws) come in. */
public final class Waits {

    private Waits() {
    }

    /** Lets the main looper's clock run in 100 ms steps until the condition holds (at most 20 s). */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            // Runs every task due within the next 100 simulated ms; a half-second debounce
            // therefore fires on the fifth step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The wall-time pause gives work on other threads time to finish between looper steps.
            Thread.sleep(50);
        }
        // Reached after 20 seconds of wall time; callers that ignore the result fail later at
        // their own assertions.
        return false;
    }
}
