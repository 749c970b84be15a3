/*
 * Contract with a single release method for freeing whatever the implementer holds.
 */
package app.selfupdate;

public interface Releasable {

    void release();
}
