// Stand-in for DecoView's DecoEvent (com.github.bmarrdev:android-DecoView-charting, JitPack only): moves one series to an end position.
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {

    private final float endPosition;
    private final int index;
    private final long duration;

    private DecoEvent(Builder builder) {
        endPosition = builder.endPosition;
        index = builder.index;
        duration = builder.duration;
    }

    public float getEndPosition() { return endPosition; }
    public int getIndex() { return index; }
    public long getDuration() { return duration; }

    public static class Builder {
        private final float endPosition;
        private int index = -1;
        private long duration = 0L;

        public Builder(float endPosition) {
            this.endPosition = endPosition;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
