/*
 * Pairs a service's name with the integer the native engine uses, so both sides name the same
 * service.
 */
package app.selfupdate;

/**
 * A service an effect's manifest can ask for, with the value the native engine knows it by.
 */
public final class ManifestService {
    public final String name;
    public final int mCppValue;

    public ManifestService(String name, int cppValue) {
        this.name = name;
        this.mCppValue = cppValue;
    }
}
