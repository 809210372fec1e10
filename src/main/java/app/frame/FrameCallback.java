/*
 * Single callback that receives a frame time in nanoseconds per call.
 */
package app.frame;

public interface FrameCallback {
    void onFrame(long frameTimeNanos);
}
