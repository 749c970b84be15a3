/*
 * Contract for receiving format queries, touch input and a frame sink.
 */
package app.selfupdate;

public interface DispatchHandler {

    boolean needsReinit();

    boolean supportsFormat(PixelFormat pf);

    boolean requiresFormat(PixelFormat pf);

    void dispatchTouch(MotionInput mi);

    void setSink(FrameSink fs);
}
