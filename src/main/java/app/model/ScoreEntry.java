/*
 * Mutable score record holding a type id, the type's name and a float value, all of which can be
 * changed after construction.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScoreEntry {
    private float score;
    private int scoreTypeId;
    private String scoreTypeName;

    public final float getScore() {
        return this.score;
    }

    public final int getScoreTypeId() {
        return this.scoreTypeId;
    }

    public final String getScoreTypeName() {
        return this.scoreTypeName;
    }

    public final void setScore(float score) {
        this.score = score;
    }

    public final void setScoreTypeId(int scoreTypeId) {
        this.scoreTypeId = scoreTypeId;
    }

    public final void setScoreTypeName(String scoreTypeName) {
        this.scoreTypeName = scoreTypeName;
    }

    /**
     * Stores the three values as given; scoreTypeName may be null.
     */
    public ScoreEntry(int scoreTypeId, float score, String scoreTypeName) {
        this.scoreTypeId = scoreTypeId;
        this.score = score;
        this.scoreTypeName = scoreTypeName;
    }

    // Each bit set in mask replaces the matching argument with its default value
    public /* synthetic */ ScoreEntry(int scoreTypeId, float score, String scoreTypeName, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : scoreTypeId, (mask & 2) != 0 ? 0.0f : score, (mask & 4) != 0 ? null : scoreTypeName);
    }

    public ScoreEntry() {
        // Mask 7 is binary 111, so all three bits are set and the no-argument constructor yields
        // id 0, score 0.0f and a null name; the marker argument is only passed along as null.
        this(0, 0.0f, null, 7, (DefaultConstructorMarker) null);
    }
}
