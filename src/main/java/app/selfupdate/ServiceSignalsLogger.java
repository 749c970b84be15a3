package app.selfupdate;

/** The signal loggers that the plugins bind (service 8534), told the gathered signals as one. */
public interface ServiceSignalsLogger extends SignalsLogger {
}
