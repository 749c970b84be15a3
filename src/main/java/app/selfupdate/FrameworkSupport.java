/*
 * Three yes-or-no queries, one for each kind of framework, with no state or call order between
 * them.
 */
package app.selfupdate;

/**
 * Which machine learning frameworks the device can run models on.
 */
public interface FrameworkSupport {
    boolean isCaffe2Enabled();

    boolean isPytorchEnabled();

    boolean isCrossFrameworkEnabled();
}
