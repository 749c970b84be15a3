/*
 * Bus event whose getEventCode always returns 88 and which carries no other data.
 */
package app.selfupdate;

public final class PlayerEvent88 implements BusEvent {
    @Override
    public final int getEventCode() {
        return 88;
    }
}
