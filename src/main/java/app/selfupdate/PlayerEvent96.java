/*
 * Bus event whose getEventCode always returns 96 and which carries no other data.
 */
package app.selfupdate;

public final class PlayerEvent96 implements BusEvent {
    @Override
    public final int getEventCode() {
        return 96;
    }
}
