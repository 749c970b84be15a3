/*
 * Bus event whose getEventCode always returns 87 and which carries no other data.
 */
package app.selfupdate;

public final class PlayerEvent87 implements BusEvent {
    @Override
    public final int getEventCode() {
        return 87;
    }
}
