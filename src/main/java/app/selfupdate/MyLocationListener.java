/*
 * A single parameterless callback that returns a boolean result.
 */
package app.selfupdate;

public interface MyLocationListener {
    public boolean onMyLocationButtonClick();
}
