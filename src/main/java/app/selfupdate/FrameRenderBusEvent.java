/*
 * Wraps one FrameRenderInfo as a player bus event; its code is a constant, so every instance
 * reports the same one.
 */
package app.selfupdate;

/**
 * Bus event 92: a frame of a track was rendered.
 */
public final class FrameRenderBusEvent implements PlayerBusEvent {
    public final FrameRenderInfo renderInfo;

    public FrameRenderBusEvent(FrameRenderInfo renderInfo) {
        this.renderInfo = renderInfo;
    }

    @Override
    public int getEventCode() {
        return 92;
    }
}
