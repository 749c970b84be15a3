package shared;

/**
 * The app's smart capture logger, the service (41076) that the default logger provider hands to a
 * capture flow.
 */
public class SmartCaptureLoggerImpl implements SmartCaptureLogger {
}
