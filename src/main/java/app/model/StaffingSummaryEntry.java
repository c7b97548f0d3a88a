/*
 * Adds nothing and inherits all StaffingSummary state, accessors, equals and hashCode unchanged.
 */
package app.model;

public class StaffingSummaryEntry extends StaffingSummary {
}
