package com.calralia.core.gesture;

import android.view.MotionEvent;

/**
 * A drag from the point where it went down: {@link #distance} along the drag's axis (down is positive),
 * {@link #crossDistance} across it, and {@link #velocity} along it in pixels a second since the previous event.
 */
public class DragEvent {
    public final float distance;
    public final float crossDistance;
    public final float velocity;

    private final float startX;
    private final float startY;
    private final float y;
    private final long time;

    public DragEvent(MotionEvent down) {
        this(down.getRawX(), down.getRawY(), down.getRawY(), down.getEventTime(), 0f);
    }

    private DragEvent(float startX, float startY, float y, long time, float velocity) {
        this.startX = startX;
        this.startY = startY;
        this.y = y;
        this.time = time;
        this.distance = y - startY;
        this.crossDistance = 0f;
        this.velocity = velocity;
    }

    private DragEvent(DragEvent previous, MotionEvent event) {
        this.startX = previous.startX;
        this.startY = previous.startY;
        this.y = event.getRawY();
        this.time = event.getEventTime();
        this.distance = y - startY;
        this.crossDistance = event.getRawX() - startX;
        long elapsed = time - previous.time;
        this.velocity = elapsed > 0 ? (y - previous.y) * 1000f / elapsed : previous.velocity;
    }

    /** The drag as it stands at [event]. */
    public DragEvent next(MotionEvent event) {
        return new DragEvent(this, event);
    }
}
