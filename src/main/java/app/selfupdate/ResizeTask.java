/*
 * Runs one resize operation as a Callable and returns null, catching any Exception it throws and
 * logging it through the session's logger when one is set, so it does not escape.
 */
package app.selfupdate;

import java.util.concurrent.Callable;

public final class ResizeTask implements Callable
{
    public final TranscodeSession2 session;
    public final ResizeOperation operation;

    public ResizeTask (TranscodeSession2 session, ResizeOperation operation)
    {
        this.session = session;
        this.operation = operation;
    }

    @Override
    public Object call ()
    {
        TranscodeSession2 session = this.session;
        ResizeOperation operation = this.operation;
        try
        {
            operation.run();
        }
        catch (Exception e)
        {
            // When the session has no logger, the failure is dropped without a trace.
            Logger logger = session.logger;
            if (logger != null)
                logger.error("videolite-transcoder", "resizeOperation failed", e);
        }

        return null;
    }
}
