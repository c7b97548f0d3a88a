/*
 * Immutable per-customer summary of signed-in count, total man-hours and active and completed job
 * counts. The six-argument constructor stores its values as given; the masked constructor swaps in
 * defaults for chosen arguments and delegates to it, and the no-argument constructor goes through
 * that path with every default.
 */
package app.site.crewdata;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomerStats {
    private final int activeJobCount;
    private final int completedJobCount;
    private final int customerId;
    private final String customerName;
    private final int signedInCount;
    private final float totalManHours;

    public CustomerStats(int customerId, String customerName, int signedInCount, float totalManHours,
            int activeJobCount, int completedJobCount) {
        this.customerId = customerId;
        this.customerName = customerName;
        this.signedInCount = signedInCount;
        this.totalManHours = totalManHours;
        this.activeJobCount = activeJobCount;
        this.completedJobCount = completedJobCount;
    }

    public final int getActiveJobCount() {
        return this.activeJobCount;
    }

    public final int getCompletedJobCount() {
        return this.completedJobCount;
    }

    public final int getCustomerId() {
        return this.customerId;
    }

    public final String getCustomerName() {
        return this.customerName;
    }

    public final int getSignedInCount() {
        return this.signedInCount;
    }

    public final float getTotalManHours() {
        return this.totalManHours;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public CustomerStats(int customerId, String customerName, int signedInCount, float totalManHours,
            int activeJobCount, int completedJobCount, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8, 16 and 32 select customerId, customerName, signedInCount,
        // totalManHours, activeJobCount and completedJobCount in turn; for example mask 6 keeps
        // customerId but yields an empty name and a zero signed-in count.
        this((defaultsMask & 1) != 0 ? 0 : customerId, (defaultsMask & 2) != 0 ? "" : customerName, (defaultsMask & 4) != 0 ? 0 : signedInCount, (defaultsMask & 8) != 0 ? 0.0f : totalManHours, (defaultsMask & 16) != 0 ? 0 : activeJobCount, (defaultsMask & 32) != 0 ? 0 : completedJobCount);
    }

    public CustomerStats() {
        // Mask 63 sets all six bits, so every field takes its default and the null name becomes an
        // empty string, not null.
        this(0, null, 0, 0.0f, 0, 0, 63, null);
    }
}
