/*
 * Framework kinds a capability can report; NONE matches no branch in filterByFramework.
 */
package app.selfupdate;

public enum MlFramework {
    NONE,
    CAFFE2,
    PYTORCH;

    private MlFramework() {
    }
}
