/*
 * Tells its listener once, from the first onDraw, that the screen's content has been drawn.
 */
package app.selfupdate;

/**
 * The native view of a perf logger flag: the first time it is drawn, the screen's content is on
 * screen, and its command listener is told so with the flag's id and extra data.
 */
public class PerfLoggerFlagView extends common.PerfLoggerFlagView {
    private final CommandListener listener;
    private boolean reported;

    public PerfLoggerFlagView(ThemedContext context, CommandListener listener) {
        super(context);
        this.listener = listener;
        // Without this the view could be skipped for drawing, so onDraw would never run and the
        // listener would never be told.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        // reported makes the notification one-shot for the view's life; later redraws call
        // nothing.
        if (!reported) {
            reported = true;
            listener.onCommand(flagId, true, extraData);
        }
    }
}
