package app.selfupdate;

/**
 * Settings an app database is opened with, handed to its DatabaseSupplier; the suppliers here
 * keep it without reading any setting.
 */
public final class DatabaseConfig {
}
