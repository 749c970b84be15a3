package shared;

/**
 * The logger a smart capture flow gets from its logger provider. The flow's host calls it; no
 * file here calls a member of it.
 */
public interface SmartCaptureLogger {
}
